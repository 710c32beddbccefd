/*
 * Plain bean for one camera: an id, camera and device numbers, a name, a description and two int
 * codes. Each is read and written through a getter and setter named after its snake_case field.
 * EnterpriseListInfo keeps these in its enterprise_camera_beans list.
 */
package com.drarovio.publish.struct;

public class CameraInfo {
    private String id;
    /**
     * Both int fields stay 0 and the String fields stay null until a setter runs.
     */
    private int line_type_flag;
    private String camera_number;
    private String device_number;
    private String name;
    private String description;
    private int stream_type;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLine_type_flag() {
        return line_type_flag;
    }

    public void setLine_type_flag(int line_type_flag) {
        this.line_type_flag = line_type_flag;
    }

    public String getCamera_number() {
        return camera_number;
    }

    public void setCamera_number(String camera_number) {
        this.camera_number = camera_number;
    }

    public String getDevice_number() {
        return device_number;
    }

    public void setDevice_number(String device_number) {
        this.device_number = device_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStream_type() {
        return stream_type;
    }

    public void setStream_type(int stream_type) {
        this.stream_type = stream_type;
    }
}
