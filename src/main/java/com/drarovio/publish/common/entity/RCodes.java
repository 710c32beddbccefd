/*
 * Integer codes, grouped under Feast and numbered consecutively from 10000 to 10006, for adding,
 * editing and deleting chefs and assistants and for editing a backup.
 */
package com.drarovio.publish.common.entity;

public class RCodes {
    public static class Feast {
        public final static int AddChef = 10000;
        public final static int EditChef = 10001;
        public final static int DeleteChef = 10002;
        public final static int AddAssistant = 10003;
        public final static int EditAssistant = 10004;
        public final static int DeleteAssistant = 10005;
        public final static int EditBackup = 10006;
    }
}
