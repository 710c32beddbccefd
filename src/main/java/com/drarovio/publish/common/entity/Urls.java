/*
 * Builds every endpoint URL once, when the class is initialised, by joining a base address to a
 * fixed path. Resource endpoints hang off resource_server_url, while data endpoints under
 * server_url all carry the /Api2 prefix. The Feast group holds the endpoints for villages, chefs,
 * assistants, records, guidance and statistics.
 */
package com.drarovio.publish.common.entity;

import com.drarovio.publish.BuildConfig;

public class Urls {
    /**
     * Inserted between server_url and each data path; resource_server_url endpoints do not use it.
     */
    private final static String Api = "/Api2";
    // The build's addresses, unless the system properties point the app at another server.
    public static String resource_server_url = System.getProperty("resource_server_url", BuildConfig.RESOURCE_SERVER_URL);
    /**
     * Both bases are read when the class initialises, and the final URLs below take their values
     * then, so reassigning these fields later changes none of the outer URLs.
     */
    public static String server_url = System.getProperty("server_url", BuildConfig.SERVER_URL);

    /**
     * Resource paths use /Api or point straight at files under /Uploads/Setup, never /Api2.
     */
    public final static String upload_resource_url = resource_server_url + "/Api/Upload/Supervision";
    /**
     * These two read static JSON files rather than calling an API action.
     */
    public final static String check_version_url = resource_server_url + "/Uploads/Setup/public_version.json";
    public final static String get_camera_url = resource_server_url + "/Api/Camera/getCameraUrl";
    public final static String get_config_url = resource_server_url + "/Uploads/Setup/configs.json";

    /**
     * For example, feedback_url is server_url followed by /Api2/Feedback/submit.
     */
    public final static String feedback_url = server_url + Api + "/Feedback/submit";
    public final static String district_list_url = server_url + Api + "/District/list";
    public final static String enterprise_list_url = server_url + Api + "/Enterprise/list";
    public final static String enterprise_detail_url = server_url + Api + "/Enterprise/detail";
    public final static String news_list_url = server_url + Api + "/ArticlePublic/list";
    public final static String news_top_url = server_url + Api + "/ArticlePublic/recommend_list";
    /**
     * Paired actions: the school variants below differ from these only by school in the action
     * name.
     */
    public final static String district_statistics_url = server_url + Api + "/EnterpriseCamera/district_statistics";
    public final static String camera_category_statistics_url = server_url + Api + "/EnterpriseCamera/camera_category_statistics";
    public final static String enterprise_camera_url = server_url + Api + "/EnterpriseCamera/list";
    public final static String district_school_statistics_url = server_url + Api + "/EnterpriseCamera/district_school_statistics";
    public final static String camera_category_school_statistics_url = server_url + Api + "/EnterpriseCamera/camera_category_school_statistics";


    /**
     * Feast has its own class initialisation, so its URLs read server_url when Feast is first
     * used, which may be later than when the outer URLs were built.
     */
    public static class Feast {
        public final static String area_all_url = server_url + Api + "/Village/statistic";
        /**
         * The all entries call an all or statistic action, while the token entries call actions
         * named after a feast assistant.
         */
        public final static String area_token_url = server_url + Api + "/Village/list_by_feast_assistant_id";
        public final static String chef_all_url = server_url + Api + "/FeastChef/all";
        public final static String chef_token_url = server_url + Api + "/FeastChef/list_by_feast_assistant";
        public final static String assistant_all_url = server_url + Api + "/FeastAssistant/all";
        public final static String assistant_token_url = server_url + Api + "/FeastAssistant/list_by_feast_assistant_id";
        public final static String nous_url = server_url + Api + "/Article/list";
        public final static String assistant_login_url = server_url + Api + "/FeastAssistant/login";
        public final static String assistant_editpsw_url = server_url + Api + "/FeastAssistant/change";
        /**
         * Record and guidance statistics each have a plain and an assistant variant that differ
         * only by that suffix in the action.
         */
        public final static String get_record_statistics = server_url + Api + "/Statistic/feast_record";
        public final static String get_guide_statistics = server_url + Api + "/Statistic/feast_guidance_result";
        public final static String get_record_statistics_assistant = server_url + Api + "/Statistic/feast_record_assistant";
        public final static String get_guide_statistics_assistant = server_url + Api + "/Statistic/feast_guidance_result_assistant";
        /**
         * Chef and assistant endpoints follow the same save, update and delete pattern.
         */
        public final static String insert_chef_url = server_url + Api + "/FeastChef/save";
        public final static String update_chef_url = server_url + Api + "/FeastChef/update";
        public final static String delete_chef_url = server_url + Api + "/FeastChef/delete";
        public final static String insert_assistant_url = server_url + Api + "/FeastAssistant/save";
        public final static String update_assistant_url = server_url + Api + "/FeastAssistant/update";
        public final static String delete_assistant_url = server_url + Api + "/FeastAssistant/delete";
        /**
         * Backup endpoints split between FeastRecord and FeastRecordTemporary actions; the
         * realname entries use FeastRecordTemporary.
         */
        public final static String backup_assistant_save_url = server_url + Api + "/FeastRecord/save";
        public final static String backup_realname_save_url = server_url + Api + "/FeastRecordTemporary/save";
        public final static String backup_realname_update_url = server_url + Api + "/FeastRecordTemporary/update";
        public final static String backup_assistant_list_url = server_url + Api + "/FeastRecord/list";
        public final static String backup_list_byassistant_url = server_url + Api + "/FeastRecord/list_by_assistant";
        public final static String backup_notguide_list_url = server_url + Api + "/FeastRecord/list_not_guide";
        public final static String backup_assistant_delete_url = server_url + Api + "/FeastRecord/delete";
        public final static String backup_realname_list_url = server_url + Api + "/FeastRecordTemporary/list";
        /**
         * The examine entries also use FeastRecord, calling temporary_list and audit.
         */
        public final static String examine_backup_list_url = server_url + Api + "/FeastRecord/temporary_list";
        public final static String examine_backup_url = server_url + Api + "/FeastRecord/audit";
        public final static String warning_chefs_list_url = server_url + Api + "/FeastChef/warning_list_by_feast_assistant";
        /**
         * Guidance categories come from FeastGuidance, and guidance results use
         * FeastGuidanceResult with save, list, list_by_assistant and delete.
         */
        public final static String guide_category_list_url = server_url + Api + "/FeastGuidance/list";
        public final static String guide_save_url = server_url + Api + "/FeastGuidanceResult/save";
        public final static String guide_list_url = server_url + Api + "/FeastGuidanceResult/list";
        public final static String guide_list_byassistant_url = server_url + Api + "/FeastGuidanceResult/list_by_assistant";
        public final static String guide_delete_url = server_url + Api + "/FeastGuidanceResult/delete";
    }
}
