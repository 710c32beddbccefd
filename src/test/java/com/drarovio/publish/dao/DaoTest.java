package com.drarovio.publish.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarovio.publish.AppTest;
import com.drarovio.publish.struct.AreaInfo;
import com.drarovio.publish.struct.AssistantInfo;
import com.drarovio.publish.struct.ChefInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DaoTest extends AppTest {

    private static AreaInfo area(long id, String name, int level, long parent) {
        AreaInfo info = new AreaInfo();
        info.setId(id);
        info.setName(name);
        info.setLevel(level);
        info.setParent_id(parent);
        return info;
    }

    private static ChefInfo chef(long id, String name, String phone, int village, String checkup) {
        return new ChefInfo(id, name, phone, "", "", "", village, "", "", checkup, false, false);
    }

    private static AssistantInfo assistant(long id, String name, String phone, int village) {
        AssistantInfo info = new AssistantInfo();
        info.setId(id);
        info.setName(name);
        info.setPhone(phone);
        info.setVillage_id(village);
        return info;
    }

    private AreaInfoUtils fillAreas() {
        AreaInfoUtils utils = new AreaInfoUtils();
        utils.insert(Arrays.asList(area(1, "市", 1, 0), area(2, "东区", 2, 1), area(3, "西区", 2, 1),
                area(4, "东镇", 3, 2), area(5, "东村", 4, 4), area(6, "南村", 4, 4)));
        waitFor(() -> utils.getAreaList().size() == 3);
        return utils;
    }

    @Test
    public void insertReplacesTheTable() {
        AreaInfoUtils utils = fillAreas();
        utils.insert(Arrays.asList(area(9, "新区", 2, 1)));
        waitFor(() -> utils.getAreaList().size() == 1);
        assertEquals("新区", utils.getAreaList().get(0).getName());
    }

    @Test
    public void areasByLevelAndParent() {
        AreaInfoUtils utils = fillAreas();
        assertEquals(Arrays.asList(1L, 2L, 3L), ids(utils.getAreaList()));
        assertEquals(Arrays.asList(2L, 3L), ids(utils.getDistricts()));
        assertEquals(Arrays.asList(4L), ids(utils.getTowns(2)));
        assertEquals(Arrays.asList(5L, 6L), ids(utils.getVillages(4)));
    }

    @Test
    public void insertTokenFlagsTheScope() {
        AreaInfoUtils utils = fillAreas();
        utils.insertToken(Arrays.asList(area(2, "", 2, 1), area(4, "", 3, 2), area(6, "", 4, 4)));
        // the level-1 row ("all") heads the scope's first column
        assertEquals(Arrays.asList(1L, 2L), ids(utils.getTokenAreaList()));
        assertEquals(Arrays.asList(2L), ids(utils.getTokenDistricts()));
        assertEquals(Arrays.asList(4L), ids(utils.getTokenTowns(2)));
        assertEquals(Arrays.asList(6L), ids(utils.getTokenVillages(4)));
        utils.insertToken(null);
        assertTrue(utils.getTokenDistricts().isEmpty());
    }

    @Test
    public void chefsByAreaAndKey() {
        ChefInfoUtils utils = new ChefInfoUtils();
        utils.insert(Arrays.asList(chef(1, "张三", "13800000001", 5, "2024-01-02"), chef(2, "李四", "13900000002", 6, "2024-05-06")));
        waitFor(() -> utils.getChefList(false).size() == 2);
        assertTrue(utils.getChefList(true).isEmpty());
        assertEquals(2, utils.queryChefList(6, false).get(0).getId());
        assertEquals(1, utils.queryChefList("张", false).get(0).getId());
        assertEquals(2, utils.queryChefList("0002", false).get(0).getId());
        assertTrue(utils.queryChefList("张", true).isEmpty());
    }

    @Test
    public void assistantsByAreaKeyAndToken() {
        AssistantInfoUtils utils = new AssistantInfoUtils();
        utils.insert(Arrays.asList(assistant(1, "王五", "13700000001", 5), assistant(2, "赵六", "13600000002", 6)));
        waitFor(() -> utils.getAssistantList(false).size() == 2);
        utils.insertToken(Arrays.asList(assistant(2, "", "", 6)));
        assertEquals(Arrays.asList(2L), assistantIds(utils.getAssistantList(true)));
        assertEquals(Arrays.asList(2L), assistantIds(utils.queryAssistantList(6, false)));
        assertEquals(Arrays.asList(1L), assistantIds(utils.queryAssistantList("王", false)));
        assertFalse(utils.queryAssistantList("王", true).size() > 0);
    }

    private static List<Long> ids(List<AreaInfo> list) {
        List<Long> ids = new ArrayList<>();
        for (AreaInfo info : list) {
            ids.add(info.getId());
        }
        return ids;
    }

    private static List<Long> assistantIds(List<AssistantInfo> list) {
        List<Long> ids = new ArrayList<>();
        for (AssistantInfo info : list) {
            ids.add(info.getId());
        }
        return ids;
    }
}
