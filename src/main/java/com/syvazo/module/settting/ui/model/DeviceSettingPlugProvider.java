/*
 * Builds the grouped rows of the device settings list as BindModel items, with one static builder
 * per section: family, video monitoring, accessories, more support, home rules, panel and a bottom
 * padding row. Most builders follow one pattern. They collect rows into a working list, adding
 * each row together with a divider. If anything was collected, they emit a divider, a title and
 * another divider, drop the last trailing divider and append the rows. Rows are shown or hidden by
 * the role from SettingInfoHelper and, for panel-backed sections, by the current panel's Device,
 * which counts as online only when isOnline is set and upgrading is not; clicking a row runs its
 * onDo, which mostly pushes a fragment onto the delegate activity.
 */
package com.syvazo.module.settting.ui.model;

import android.view.View;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dscam.timeline.MotionRecordTimelinePlayerActivity;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.view.DeviceStatusDetailFragment;
import com.syvazo.module.settting.ui.AdvancedSettingFragment;
import com.syvazo.module.settting.ui.ArmRulesFragment;
import com.syvazo.module.settting.ui.DeletePanelFragment;
import com.syvazo.module.settting.ui.DeviceSettingFragment;
import com.syvazo.module.settting.ui.DoorSensorListFragment;
import com.syvazo.module.settting.ui.IPCListNewFragment;
import com.syvazo.module.settting.ui.IPCSosRecordListFragment;
import com.syvazo.module.settting.ui.SafeSettingFragment;
import com.syvazo.module.settting.ui.SecurityPlugsListFragment;
import com.syvazo.module.settting.ui.SimplePlugsListFragment;
import com.syvazo.module.settting.ui.SmartPlugsListFragment;
import com.syvazo.module.settting.ui.ThirdPartServiceFragment;
import com.syvazo.module.settting.ui.TuyaSmartPlugsListFragment;
import com.syvazo.module_home.DinHome;
import com.syvazo.tuya.TuyaManager;
import com.syvazo.ui.rv.BindModel;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.SettingInfoHelper;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state: every method builds new lists from current values on each call, so calling a
 * builder again after roles or counts change gives rows that match.
 */
public class DeviceSettingPlugProvider {

    /**
     * Returns an empty list when the family member setting is hidden, otherwise a divider, the
     * family title, a divider and the member-management row. There is no working list and no
     * trailing divider to drop, and loadSuccess and loadError are used only by the member row.
     */
    public static List<BindModel> getFamilyManageItems(final BaseFragment baseFragment, boolean loadSuccess, boolean loadError) {
        ArrayList<BindModel> list = new ArrayList<>();
        if (SettingInfoHelper.getInstance().showFamilyMemberSetting()) {
            list.add(new DeviceSettingDeviderModel(baseFragment, false));
            list.add(new DeviceSettingTitleModel(baseFragment.getContext(), baseFragment.getResources().getString(R.string.family)));
            list.add(new DeviceSettingDeviderModel(baseFragment, false));
            list.add(new DeviceSettingMemberManageModel(baseFragment, loadSuccess, loadError));
        }
        return list;
    }

    /**
     * Builds the video monitoring section for admins and users only; any other role gets an empty
     * list. The camera row also needs at least one camera from IPCManager, while the timeline and
     * video list rows need only the role.
     */
    public static List<BindModel> getIpcItems(final BaseFragment baseFragment, boolean loadSuccess, boolean loadError) {
        ArrayList<BindModel> res = new ArrayList<>();
        ArrayList<BindModel> list = new ArrayList<>();

        // With zero cameras the camera row is left out entirely rather than shown with a count of
        // 0; the count is read again for the row's badge.
        if (SettingInfoHelper.getInstance().isAdminOrUser() && IPCManager.getInstance().getAllIPC().size() > 0) {
            // Here the camera row gets false for both load flags instead of the caller's
            // loadSuccess and loadError.
            list.add(new DeviceSettingIPCPlugModel(baseFragment, IPCManager.getInstance().getAllIPC().size(), false, false));
            list.add(new DeviceSettingDeviderModel(baseFragment, true));
        }

        if (SettingInfoHelper.getInstance().isAdminOrUser()) {
            // Title-only row built with icon -1 and count 0. Its onDo starts the timeline player
            // as a separate activity, not a fragment, and then sets the main activity's
            // not-need-to-login flag to true.
            list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.video_time_line), -1, 0, false, false) {
                @Override
                public void onDo(View view) {
                    MotionRecordTimelinePlayerActivity.start(this.baseFragment.getDelegateActivity());
                    baseFragment.getMainActivity().setNotNeedToLogin(true);
                }
            });
            list.add(new DeviceSettingDeviderModel(baseFragment, true));
        }

        if (SettingInfoHelper.getInstance().isAdminOrUser()) {
            list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.video_list), -1, 0, false, false) {
                @Override
                public void onDo(View view) {
                    baseFragment.getDelegateActivity().addCommonFragment(IPCSosRecordListFragment.newInstance());
                }
            });
            list.add(new DeviceSettingDeviderModel(baseFragment, true));
        }

        // Example: an admin with two cameras collects camera, divider, timeline, divider, list,
        // divider. Dropping the last divider and adding the header gives divider, title, divider,
        // camera, divider, timeline, divider, list, which is eight rows.
        if (list.size() > 0) {
            res.add(new DeviceSettingDeviderModel(baseFragment, false));
            res.add(new DeviceSettingTitleModel(baseFragment.getContext(), baseFragment.getResources().getString(R.string.video_monitoring)));
            res.add(new DeviceSettingDeviderModel(baseFragment, false));
            // Drops the divider after the final row so the section ends on a real row. This is
            // safe only because every row was added together with a divider, so the list here
            // holds at least two items.
            list.remove(list.size() - 1);
            res.addAll(list);
        }
        return res;
    }

    /**
     * Builds the accessories section from per-type counts stored on the current panel. A type gets
     * a row only for an admin or user, with the panel online and not upgrading, and with a count
     * above zero. Each row shows that count as its badge and receives the caller's loadSuccess and
     * loadError; rows keep a fixed order, with Tuya plugs placed right after smart plugs.
     */
    public static List<BindModel> getAccessoryItems(final BaseFragment baseFragment, boolean loadSuccess, boolean loadError) {
        ArrayList<BindModel> groupItems = new ArrayList<>();
        ArrayList<BindModel> list = new ArrayList<>();
        // mDevice may be null if no device matches the panel ID; every DeviceHelper read below
        // still receives it, each with a default of false or 0.
        String uuid = CommonDataUtil.getInstance().getCurrentPanelID();
        Device mDevice = DinHome.getInstance().getDevice(uuid);

        boolean customerUpgrading = DeviceHelper.getBoolean(mDevice, "upgrading", false);
        // A panel that reports online while upgrading is treated as offline, which hides every
        // count-based accessory row below.
        boolean isOnline = DeviceHelper.getBoolean(mDevice, "isOnline", false) && !customerUpgrading;

        int smartBtnCount = DeviceHelper.getInt(mDevice, "smartButtonCount", 0);
        if (SettingInfoHelper.getInstance().isAdminOrUser() && isOnline && smartBtnCount > 0) {
            list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.device_managent_smart_buttom), R.drawable.icon_device_setting_smartbtn, smartBtnCount,loadSuccess,loadError) {
                @Override
                public void onDo(View view) {
                    // Opens the shared simple list with type code 5 and the smart button title.
                    // The relay, siren, remote control, keypad and doorbell rows below differ only
                    // in their code and title.
                    baseFragment.getDelegateActivity().addCommonFragment(SimplePlugsListFragment.newInstance(5, baseFragment.getResources().getString(R.string.smart_button_name)));
                }
            });
            list.add(new DeviceSettingDeviderModel(baseFragment, true));
        }
        int smartPlugCount = DeviceHelper.getInt(mDevice, "smartPlugCount", 0);
        if (SettingInfoHelper.getInstance().isAdminOrUser() && isOnline && smartPlugCount > 0) {
            list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.device_managent_smart_plug), R.drawable.icon_device_setting_switch, smartPlugCount,loadSuccess,loadError) {
                @Override
                public void onDo(View view) {
                    // checkMainPassword in this class returns true on every call, so each click
                    // opens the smart plug list.
                    if (checkMainPassword()) {
                        baseFragment.getDelegateActivity().addCommonFragment(SmartPlugsListFragment.newInstance());
                    }
                }
            });
            list.add(new DeviceSettingDeviderModel(baseFragment, true));
        }
        // The Tuya rows arrive with their own trailing divider, so they fit the drop-last-divider
        // step below. They depend only on role and TuyaManager's plug list, not on the panel being
        // online.
        list.addAll(getTuyaAccessoryItems(baseFragment,loadSuccess,loadError));
        int relayAccessoryCount = DeviceHelper.getInt(mDevice, "relayAccessoryCount", 0);
        if (SettingInfoHelper.getInstance().isAdminOrUser() && isOnline && relayAccessoryCount > 0) {
            list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.relay_name), R.drawable.icon_device_setting_relay, relayAccessoryCount,loadSuccess,loadError) {
                @Override
                public void onDo(View view) {
                    baseFragment.getDelegateActivity().addCommonFragment(SimplePlugsListFragment.newInstance(12, baseFragment.getResources().getString(R.string.relay_name)));
                }
            });
            list.add(new DeviceSettingDeviderModel(baseFragment, true));
        }
        int securityAccessoryCount = DeviceHelper.getInt(mDevice, "securityAccessoryCount", 0);
        if (SettingInfoHelper.getInstance().isAdminOrUser() && isOnline && securityAccessoryCount > 0) {
            list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.device_managent_security_accessories), R.drawable.icon_device_setting_security, securityAccessoryCount,loadSuccess,loadError) {
                @Override
                public void onDo(View view) {
                    // Security accessories and door sensors open dedicated list fragments instead
                    // of the shared simple list used by the other types.
                    baseFragment.getDelegateActivity().addCommonFragment(SecurityPlugsListFragment.newInstance());
                }
            });
            list.add(new DeviceSettingDeviderModel(baseFragment, true));
        }

        int doorSensorCount = DeviceHelper.getInt(mDevice, "doorSensorCount", 0);
        if (SettingInfoHelper.getInstance().isAdminOrUser() && isOnline && doorSensorCount > 0) {
            list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.device_management_door_sensor), R.drawable.icon_device_setting_door_sensor, doorSensorCount,loadSuccess,loadError) {
                @Override
                public void onDo(View view) {
                    baseFragment.getDelegateActivity().addCommonFragment(DoorSensorListFragment.newInstance());
                }
            });
            list.add(new DeviceSettingDeviderModel(baseFragment, true));
        }

        int sirenAccessoryCount = DeviceHelper.getInt(mDevice, "sirenCount", 0);
        if (SettingInfoHelper.getInstance().isAdminOrUser() && isOnline && sirenAccessoryCount > 0) {
            list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.device_managent_wireless), R.drawable.icon_device_setting_siren, sirenAccessoryCount,loadSuccess,loadError) {
                @Override
                public void onDo(View view) {
                    baseFragment.getDelegateActivity().addCommonFragment(SimplePlugsListFragment.newInstance(4, baseFragment.getResources().getString(R.string.device_managent_wireless)));
                }
            });
            list.add(new DeviceSettingDeviderModel(baseFragment, true));
        }
        int remoteControlCount = DeviceHelper.getInt(mDevice, "remoteControlCount", 0);
        if (SettingInfoHelper.getInstance().isAdminOrUser() && isOnline && remoteControlCount > 0) {
            list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.device_managent_remote_control), R.drawable.icon_device_setting_remote_control, remoteControlCount,loadSuccess,loadError) {
                @Override
                public void onDo(View view) {
                    baseFragment.getDelegateActivity().addCommonFragment(SimplePlugsListFragment.newInstance(1, baseFragment.getResources().getString(R.string.device_managent_remote_control)));
                }
            });
            list.add(new DeviceSettingDeviderModel(baseFragment, true));
        }
        int keyPadCount = DeviceHelper.getInt(mDevice, "keypadAccessoryCount", 0);
        if (SettingInfoHelper.getInstance().isAdminOrUser() && isOnline && keyPadCount > 0) {
            list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.device_managent_keypad), R.drawable.icon_device_setting_keypad, keyPadCount,loadSuccess,loadError) {
                @Override
                public void onDo(View view) {
                    baseFragment.getDelegateActivity().addCommonFragment(SimplePlugsListFragment.newInstance(6, baseFragment.getResources().getString(R.string.device_managent_keypad)));
                }
            });
            list.add(new DeviceSettingDeviderModel(baseFragment, true));
        }

        int doorbellCount = DeviceHelper.getInt(mDevice, "doorbellCount", 0);
        if (SettingInfoHelper.getInstance().isAdminOrUser() && isOnline && doorbellCount > 0) {
            list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.device_managent_doorbell), R.drawable.icon_device_setting_visual_doorbell, doorbellCount,loadSuccess,loadError) {
                @Override
                public void onDo(View view) {
                    baseFragment.getDelegateActivity().addCommonFragment(SimplePlugsListFragment.newInstance(11, baseFragment.getResources().getString(R.string.device_managent_doorbell)));
                }
            });
            list.add(new DeviceSettingDeviderModel(baseFragment, true));
        }

        DeviceHelper.getInt(mDevice, "doorbellCount", 0);
        DeviceHelper.getInt(mDevice, "thirdPartyAccessoryCount", 0);

        // Example: an online admin with 3 smart buttons and 2 door sensors and nothing else
        // collects buttons, divider, door sensors, divider. The section becomes divider, title,
        // divider, buttons(3), divider, door sensors(2).
        if (list.size() > 0) {
            groupItems.add(new DeviceSettingDeviderModel(baseFragment, false));
            groupItems.add(new DeviceSettingTitleModel(baseFragment.getContext(), baseFragment.getResources().getString(R.string.device_management_accessories_label)));
            groupItems.add(new DeviceSettingDeviderModel(baseFragment, false));
            list.remove(list.size()-1);
            groupItems.addAll(list);
        }

        return groupItems;
    }

    /**
     * Returns one Tuya plug row and its divider for an admin or user when TuyaManager lists at
     * least one plug; otherwise it returns an empty list. The badge is the size of that plug list.
     * If building throws, the stack trace is printed and the list is returned as it stands.
     */
    private static List<BindModel> getTuyaAccessoryItems(final BaseFragment baseFragment,boolean loadSuccess, boolean loadError) {
        List<BindModel> list = new ArrayList<>();
        if (SettingInfoHelper.getInstance().isAdminOrUser() && TuyaManager.getInstance().getTuyaPlugsList().size() > 0) {
            try {
                list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.tuya_smart_plugin), R.drawable.icon_device_setting_switch_tuya, TuyaManager.getInstance().getTuyaPlugsList().size(),loadSuccess,loadError) {
                    @Override
                    public void onDo(View view) {
                        baseFragment.getDelegateActivity().addCommonFragment(TuyaSmartPlugsListFragment.newInstance());
                    }
                });
                list.add(new DeviceSettingDeviderModel(baseFragment, true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Returns the title block and one third-party service row for every role and panel state. The
     * row has count 0 and false load flags, and this method takes no load flags at all.
     */
    public static List<BindModel> getMoreSupport(final BaseFragment baseFragment) {
        ArrayList<BindModel> groupItems = new ArrayList<>();
        ArrayList<BindModel> list = new ArrayList<>();
        list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.device_managent_third_part_service), R.drawable.icon_device_setting_more_service, 0,false,false) {
            @Override
            public void onDo(View view) {
                baseFragment.getDelegateActivity().addCommonFragment(ThirdPartServiceFragment.newInstance());
            }
        });
        list.add(new DeviceSettingDeviderModel(baseFragment, true));
        if (list.size() > 0) {
            groupItems.add(new DeviceSettingDeviderModel(baseFragment, false));
            groupItems.add(new DeviceSettingTitleModel(baseFragment.getContext(), baseFragment.getResources().getString(R.string.device_managent_more_support)));
            groupItems.add(new DeviceSettingDeviderModel(baseFragment, false));
            // Drops the divider added just above, leaving divider, title, divider and the service
            // row.
            list.remove(list.size()-1);
            groupItems.addAll(list);
        }
        return groupItems;
    }


    /**
     * Camera row with a fixed title and icon; the caller supplies the badge count and both load
     * flags.
     */
    public static class DeviceSettingIPCPlugModel extends BaseDeviceSettingPlugModel {

        public DeviceSettingIPCPlugModel(BaseFragment baseFragment, int count, boolean loadSuccess, boolean loadError) {
            super(baseFragment, baseFragment.getResources().getString(R.string.device_managent_ip_camera), R.drawable.icon_device_setting_ipc, count, loadSuccess, loadError);
        }

        @Override
        public void onDo(View view) {
            // Runs the base class click handling first, then opens the camera list if
            // checkMainPassword passes, which it does on every call.
            super.onDo(view);
            if (checkMainPassword()) {
                baseFragment.getDelegateActivity().addCommonFragment(IPCListNewFragment.newInstance());
            }
        }
    }

    /**
     * Gate checked before opening the smart plug list and the camera list; it returns true on
     * every call, so neither click is held back.
     */
    private static boolean checkMainPassword() {
        return true;
    }

    /**
     * Builds the home section for admins only, so users and guests get an empty list. Arm rules
     * needs the panel online and not upgrading, while safe settings needs only the admin role. An
     * admin with an offline panel therefore gets a section holding just the safe settings row.
     */
    public static List<BindModel> getCustomRuleItem(final BaseFragment baseFragment, boolean loadSuccess, boolean loadError) {
        ArrayList<BindModel> groupItems = new ArrayList<>();
        ArrayList<BindModel> list = new ArrayList<>();

        String uuid = CommonDataUtil.getInstance().getCurrentPanelID();
        Device mDevice = DinHome.getInstance().getDevice(uuid);

        boolean customerUpgrading = DeviceHelper.getBoolean(mDevice, "upgrading", false);
        boolean isOnline = DeviceHelper.getBoolean(mDevice, "isOnline", false) && !customerUpgrading;
        if (SettingInfoHelper.getInstance().isAdmin() && isOnline) {
            list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.device_managent_arm_rules), -1, -1,false,false) {
                @Override
                public void onDo(View view) {
                    baseFragment.getDelegateActivity().addCommonFragment(ArmRulesFragment.newInstance());
                }
            });
            list.add(new DeviceSettingDeviderModel(baseFragment, true));
        }

        if (SettingInfoHelper.getInstance().isAdmin()) {
            list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.device_management_safe_label), -1, -1,false,false) {
                @Override
                public void onDo(View view) {
                    baseFragment.getDelegateActivity().addCommonFragment(SafeSettingFragment.newInstance());
                }
            });
            list.add(new DeviceSettingDeviderModel(baseFragment, true));
        }

        if (list.size() > 0) {
            groupItems.add(new DeviceSettingDeviderModel(baseFragment, false));
            groupItems.add(new DeviceSettingTitleModel(baseFragment.getContext(), baseFragment.getResources().getString(R.string.device_management_home_label)));
            groupItems.add(new DeviceSettingDeviderModel(baseFragment, false));
            list.remove(list.size() - 1);
            groupItems.addAll(list);
        }

        return groupItems;
    }

    /**
     * Builds the panel section for an admin when a device exists for the current panel ID,
     * choosing rows by panel state. Online gives panel status and advanced settings. Offline and
     * not upgrading gives network configuration and delete panel. Upgrading gives no rows, so the
     * whole section is left out.
     */
    public static List<BindModel> getPanelSettingItem(final DeviceSettingFragment baseFragment, boolean lsSuccess, boolean isError) {
        ArrayList<BindModel> groupItems = new ArrayList<>();
        ArrayList<BindModel> list = new ArrayList<>();
        String uuid = CommonDataUtil.getInstance().getCurrentPanelID();
        Device mDevice = DinHome.getInstance().getDevice(uuid);

        // Only this builder checks mDevice for null itself; without a device no panel rows are
        // built, whatever the role.
        boolean hasPanel = mDevice != null;
        boolean customerUpgrading = DeviceHelper.getBoolean(mDevice, "upgrading", false);
        boolean isOnline = DeviceHelper.getBoolean(mDevice, "isOnline", false) && !customerUpgrading;

        if (SettingInfoHelper.getInstance().isAdmin() && hasPanel) {
            if (isOnline) {
                list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.device_managent_panel_status), -1, -1,false,false) {
                    @Override
                    public void onDo(View view) {
                        baseFragment.getDelegateActivity().addCommonFragment(DeviceStatusDetailFragment.newInstance());
                    }
                });
                // Rows in this section are separated with dividers built with false, whereas the
                // other sections use true between rows.
                list.add(new DeviceSettingDeviderModel(baseFragment, false));
                list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.advanced_setting), -1, -1,false,false) {
                    @Override
                    public void onDo(View view) {
                        baseFragment.getDelegateActivity().addCommonFragment(AdvancedSettingFragment.newInstance());
                    }
                });
                list.add(new DeviceSettingDeviderModel(baseFragment, false));
            } else if (!customerUpgrading) {
                list.add(new DeviceSettingConfigNetworkModel(baseFragment));
                list.add(new DeviceSettingDeviderModel(baseFragment, false));
                // This is the only row built with the seven-argument constructor, which passes an
                // extra true after the load flags.
                list.add(new BaseDeviceSettingPlugModel(baseFragment, baseFragment.getResources().getString(R.string.delete_the_panel), -1, -1,false,false,true) {
                    @Override
                    public void onDo(View view) {
                        baseFragment.getDelegateActivity().addCommonFragment(DeletePanelFragment.newInstance());
                    }
                });
                list.add(new DeviceSettingDeviderModel(baseFragment, false));
            }

        }
        // Example: an online admin collects status, divider, advanced, divider. After the trailing
        // divider is dropped, the section is divider, panel title, divider, status, divider,
        // advanced.
        if (list.size() > 0) {
            groupItems.add(new DeviceSettingDeviderModel(baseFragment, false));
            groupItems.add(new DeviceSettingTitleModel(baseFragment.getContext(), baseFragment.getResources().getString(R.string.panel)));
            groupItems.add(new DeviceSettingDeviderModel(baseFragment, false));
            list.remove(list.size()-1);
            groupItems.addAll(list);
        }
        return groupItems;
    }

    /**
     * Returns a single title row with empty text and no dividers, for every role and panel state.
     */
    public static List<BindModel> getBottomPaddingItem(final DeviceSettingFragment baseFragment) {
        ArrayList<BindModel> groupItems = new ArrayList<>();
        groupItems.add(new DeviceSettingTitleModel(baseFragment.getContext(), ""));
        return groupItems;
    }
}
