/*
 * Adds the chime command names to Cmd; DsDoorbellDevice matches them in submit and sends them as
 * the cmd field of its JSON requests.
 */
package com.syvazo.module_dscam.doorbell;

import com.syvazo.dincore.common.Cmd;

public class DsDoorbellCmd extends Cmd {

    public static final String GET_CHIME_LIST = "get_chime_list";

    public static final String ADD_CHIME = "add_chime";

    public static final String RENAME_CHIME = "rename_chime";

    public static final String DEL_CHIME = "del_chime";

    public static final String TEST_CHIME = "test_chime";

}
