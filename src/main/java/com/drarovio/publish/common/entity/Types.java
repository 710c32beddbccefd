/*
 * Int constant groups: CommonType values equal their own suffix, and CameraType gives Enterprise 1
 * and School 2.
 */
package com.drarovio.publish.common.entity;

public class Types {
    public interface CommonType {
        int T1 = 1;
        int T2 = 2;
        int T3 = 3;
        int T4 = 4;
    }

    public interface CameraType {
        int Enterprise = 1;
        int School = 2;
    }
}
