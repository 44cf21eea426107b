/*
 * Response whose Result is a DataBean of four provider-open flags. CloudStorageServiceHelper keeps
 * one DataBean and overwrites it through updateFrom, so the helper always holds the same object
 * and only its flag values change.
 */
package com.syvazo.module.iap;

import com.syvazo.model.BaseHttpEntry;

public class GetServiceOpenResponse extends BaseHttpEntry {

    private DataBean Result;

    public DataBean getResult() {
        return Result;
    }

    public void setResult(DataBean Result) {
        this.Result = Result;
    }

    /**
     * All four flags default to false until set or copied in.
     */
    public static class DataBean {

        private boolean DSCAM_V006;
        private boolean heartlai;

        public boolean isDSCAM() {
            return DSCAM;
        }

        public void setDSCAM(boolean DSCAM) {
            this.DSCAM = DSCAM;
        }

        public boolean isDSDOORBELL() {
            return DSDOORBELL;
        }

        public void setDSDOORBELL(boolean DSDOORBELL) {
            this.DSDOORBELL = DSDOORBELL;
        }

        private boolean DSCAM;
        private boolean DSDOORBELL;

        public boolean isDSCAM_V006() {
            return DSCAM_V006;
        }

        public void setDSCAM_V006(boolean DSCAM_V006) {
            this.DSCAM_V006 = DSCAM_V006;
        }

        public boolean isHeartlai() {
            return heartlai;
        }

        public void setHeartlai(boolean heartlai) {
            this.heartlai = heartlai;
        }

        /**
         * Copies all flags from newState; null resets every flag to false.
         */
        public void updateFrom(DataBean newState) {
            if (newState == null) {
                DSCAM = false;
                DSCAM_V006 = false;
                DSDOORBELL = false;
                heartlai = false;
                return;
            }

            // Values are copied rather than the reference kept, so the caller's instance stays
            // separate from newState.
            DSCAM = newState.isDSCAM();
            DSCAM_V006 = newState.DSCAM_V006;
            DSDOORBELL = newState.isDSDOORBELL();
            heartlai = newState.isHeartlai();

        }

        /**
         * Used by the helper's debug log after a config response.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "DSCAM_V006=" + DSCAM_V006 +
                    ", heartlai=" + heartlai +
                    ", DSCAM=" + DSCAM +
                    ", DSDOORBELL=" + DSDOORBELL +
                    '}';
        }
    }
}
