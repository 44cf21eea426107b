/*
 * Builds the data-binding object for an inflated view, as an androidx DataBinderMapper for one
 * module's layouts. A caller passes an R.layout value and a root view to getDataBinder.
 * INTERNAL_LAYOUT_ID_LOOKUP turns that value into a dense internal id from 1 to 162, and a switch
 * on that id picks one of four helper methods. The chosen helper checks the view's tag against one
 * exact string before it constructs the matching *BindingImpl. getLayoutId goes the other way,
 * from a tag string back to an R.layout value, and convertBrIdToString names four small integer
 * ids. Every table is filled once in a static initializer and is only read after that.
 */
package com.syvazo.dinnet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.databinding.ActivityDscamMultiPlayerBindingImpl;
import com.syvazo.dinnet.databinding.ActivityDscamV006FullplayBindingImpl;
import com.syvazo.dinnet.databinding.ActivityDsdoorbellFullplayBindingImpl;
import com.syvazo.dinnet.databinding.ActivityDsdoorbellPlayFocusModeBindingImpl;
import com.syvazo.dinnet.databinding.ActivityIapRootBindingImpl;
import com.syvazo.dinnet.databinding.ActivityIpcSosRecordIjkplayerBindingImpl;
import com.syvazo.dinnet.databinding.ActivityIpcSosRecordIjkplayer2BindingImpl;
import com.syvazo.dinnet.databinding.ActivityMotionRecordDownloadListBindingImpl;
import com.syvazo.dinnet.databinding.ActivityMotionRecordTimelinePlayerBindingImpl;
import com.syvazo.dinnet.databinding.AddTuyaBindingImpl;
import com.syvazo.dinnet.databinding.BleStepScanDeviceLayoutBindingImpl;
import com.syvazo.dinnet.databinding.ChoosePhoneZoneItem2BindingImpl;
import com.syvazo.dinnet.databinding.ChoosePhoneZoneLayoutBindingImpl;
import com.syvazo.dinnet.databinding.CommonTitleBarBindingImpl;
import com.syvazo.dinnet.databinding.DeviceSettingLayoutBindingImpl;
import com.syvazo.dinnet.databinding.DialogBetaUserCloudInviteSuccessBindingImpl;
import com.syvazo.dinnet.databinding.DialogCommonPermissionBindingImpl;
import com.syvazo.dinnet.databinding.DialogDscamGuiiideTipBindingImpl;
import com.syvazo.dinnet.databinding.DialogHueAuthBindingImpl;
import com.syvazo.dinnet.databinding.DialogIpcAlertExhaustedPushBindingImpl;
import com.syvazo.dinnet.databinding.DialogMotionDetectedPushBindingImpl;
import com.syvazo.dinnet.databinding.DialogMotionDetectedPushLandBindingImpl;
import com.syvazo.dinnet.databinding.DialogRecordSelectDateBindingImpl;
import com.syvazo.dinnet.databinding.DialogRecordSelectIpcBindingImpl;
import com.syvazo.dinnet.databinding.DialogRecordSelectTimeBindingImpl;
import com.syvazo.dinnet.databinding.DscamIpcLayoutBindingImpl;
import com.syvazo.dinnet.databinding.EditTuyaWifiBindingImpl;
import com.syvazo.dinnet.databinding.FragmentAccountBindingImpl;
import com.syvazo.dinnet.databinding.FragmentAddChimeBindingImpl;
import com.syvazo.dinnet.databinding.FragmentAddDscamConfigBindingImpl;
import com.syvazo.dinnet.databinding.FragmentAddDsdoorbellSetnameBindingImpl;
import com.syvazo.dinnet.databinding.FragmentAddMoreBindingImpl;
import com.syvazo.dinnet.databinding.FragmentAddMoreTabContentBindingImpl;
import com.syvazo.dinnet.databinding.FragmentAddMoreTabRootBindingImpl;
import com.syvazo.dinnet.databinding.FragmentArmRulesBindingImpl;
import com.syvazo.dinnet.databinding.FragmentBaseScrollTittleBindingImpl;
import com.syvazo.dinnet.databinding.FragmentBaseVerifyCodeBindingImpl;
import com.syvazo.dinnet.databinding.FragmentBetaUserCloudInviteInputEmailBindingImpl;
import com.syvazo.dinnet.databinding.FragmentBetaUserClubInvitationBindingImpl;
import com.syvazo.dinnet.databinding.FragmentBuyIpcBindingImpl;
import com.syvazo.dinnet.databinding.FragmentChimeSettingBindingImpl;
import com.syvazo.dinnet.databinding.FragmentChimesListBindingImpl;
import com.syvazo.dinnet.databinding.FragmentCloudStorageOrderListBindingImpl;
import com.syvazo.dinnet.databinding.FragmentCreateFamilyBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDeviceStatusDetailBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDoorSensorAlwaysPushSettingBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDscamAdvanceSettingBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDscamFlipBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDscamIpcSdcardBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDscamIpcSettingBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDscamMotionDetectionAccBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDscamMotionDetectionBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDscamMotionDetectionConSettingBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDscamMotionDetectionRangeBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDscamSdcardVideoFilesBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDscamTipContentBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDscamTipExtendBatteryLifeBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDscamTipImproveAccuracyBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDscamTipSolarChargeBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDscamUpgradeBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDscamUserGuideBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDscamVideoListBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDsdoorbellAdvanceSettingBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDsdoorbellSettingBindingImpl;
import com.syvazo.dinnet.databinding.FragmentEventListBindingImpl;
import com.syvazo.dinnet.databinding.FragmentEventListSettingBindingImpl;
import com.syvazo.dinnet.databinding.FragmentForgetPwdBindingImpl;
import com.syvazo.dinnet.databinding.FragmentHeartLaiIpcAdvanceSetttingBindingImpl;
import com.syvazo.dinnet.databinding.FragmentHeartlaiContinuousRecordBindingImpl;
import com.syvazo.dinnet.databinding.FragmentHeartlaiMotionDetectionBindingImpl;
import com.syvazo.dinnet.databinding.FragmentHueLightControlBindingImpl;
import com.syvazo.dinnet.databinding.FragmentHueLightListBindingImpl;
import com.syvazo.dinnet.databinding.FragmentHueScanBindingImpl;
import com.syvazo.dinnet.databinding.FragmentIpcAlertServiceSettingBindingImpl;
import com.syvazo.dinnet.databinding.FragmentIpcCloudStorageBindingImpl;
import com.syvazo.dinnet.databinding.FragmentIpcCloudStorageServiceBindingImpl;
import com.syvazo.dinnet.databinding.FragmentIpcCloudStorageServiceRenewBindingImpl;
import com.syvazo.dinnet.databinding.FragmentIpcListNewBindingImpl;
import com.syvazo.dinnet.databinding.FragmentIpcSettingBindingImpl;
import com.syvazo.dinnet.databinding.FragmentIpcSubscriptionBindingImpl;
import com.syvazo.dinnet.databinding.FragmentLoginNewBindingImpl;
import com.syvazo.dinnet.databinding.FragmentModifyHueBindingImpl;
import com.syvazo.dinnet.databinding.FragmentPanelDebugModeBindingImpl;
import com.syvazo.dinnet.databinding.FragmentPrimeServicesBindingImpl;
import com.syvazo.dinnet.databinding.FragmentSignUpNewBindingImpl;
import com.syvazo.dinnet.databinding.FragmentSimpleInputBindingImpl;
import com.syvazo.dinnet.databinding.FragmentThirdPartLicenseBindingImpl;
import com.syvazo.dinnet.databinding.FragmentUserPermissionDescriptionBindingImpl;
import com.syvazo.dinnet.databinding.HeartLaiIpcSetttingLayoutBindingImpl;
import com.syvazo.dinnet.databinding.IpcWifiSettingBindingImpl;
import com.syvazo.dinnet.databinding.ItemAddMoreContentBottomBindingImpl;
import com.syvazo.dinnet.databinding.ItemAddMoreContentMoreBindingImpl;
import com.syvazo.dinnet.databinding.ItemAddMoreContentPluginBindingImpl;
import com.syvazo.dinnet.databinding.ItemAddMoreContentSceneBindingImpl;
import com.syvazo.dinnet.databinding.ItemAddMoreContentTittleBindingImpl;
import com.syvazo.dinnet.databinding.ItemAdditionPackBindingImpl;
import com.syvazo.dinnet.databinding.ItemBinding1BindingImpl;
import com.syvazo.dinnet.databinding.ItemChimeItemBindingImpl;
import com.syvazo.dinnet.databinding.ItemCloudStorageFunctionBindingImpl;
import com.syvazo.dinnet.databinding.ItemCloudStorageOrderBindingImpl;
import com.syvazo.dinnet.databinding.ItemCloudStoragePlanBindingImpl;
import com.syvazo.dinnet.databinding.ItemCloudStoragePlanTitleBindingImpl;
import com.syvazo.dinnet.databinding.ItemCloudStorageRenewDeviceBindingImpl;
import com.syvazo.dinnet.databinding.ItemDeviceSettingDevicerBindingImpl;
import com.syvazo.dinnet.databinding.ItemDeviceSettingMemberManageBindingImpl;
import com.syvazo.dinnet.databinding.ItemDeviceSettingPlugBindingImpl;
import com.syvazo.dinnet.databinding.ItemDeviceSettingTitleBindingImpl;
import com.syvazo.dinnet.databinding.ItemDscamMultiPlayPreviewBindingImpl;
import com.syvazo.dinnet.databinding.ItemDscamTipClickableCenterBindingImpl;
import com.syvazo.dinnet.databinding.ItemDscamTipClickableLeftBindingImpl;
import com.syvazo.dinnet.databinding.ItemDscamTipContentWithTittleBindingImpl;
import com.syvazo.dinnet.databinding.ItemDscamTipImageBindingImpl;
import com.syvazo.dinnet.databinding.ItemGiftCardBindingImpl;
import com.syvazo.dinnet.databinding.ItemMainBannerBindingImpl;
import com.syvazo.dinnet.databinding.ItemMonthlyPlanBindingImpl;
import com.syvazo.dinnet.databinding.ItemMotionRecordDownloadBindingImpl;
import com.syvazo.dinnet.databinding.ItemPermissionGroupBindingImpl;
import com.syvazo.dinnet.databinding.ItemPermissionPaddingBindingImpl;
import com.syvazo.dinnet.databinding.ItemPermissionTypeBindingImpl;
import com.syvazo.dinnet.databinding.ItemPrimeServiceBannerBindingImpl;
import com.syvazo.dinnet.databinding.ItemPrimeServiceBindingImpl;
import com.syvazo.dinnet.databinding.ItemServiceCardBindingImpl;
import com.syvazo.dinnet.databinding.ItemSmallBannerBindingImpl;
import com.syvazo.dinnet.databinding.ItemThirdPartLicenseBindingImpl;
import com.syvazo.dinnet.databinding.ItemTimelineSelectIpcBindingImpl;
import com.syvazo.dinnet.databinding.ItemUserPermissionDetailBindingImpl;
import com.syvazo.dinnet.databinding.LayoutAlertServiceCard2BindingImpl;
import com.syvazo.dinnet.databinding.LayoutAlertServiceCardBindingImpl;
import com.syvazo.dinnet.databinding.LayoutCloudStorageServiceCardBindingImpl;
import com.syvazo.dinnet.databinding.LayoutDscamMultiPlayListMenuBindingImpl;
import com.syvazo.dinnet.databinding.LayoutGiftViewBindingImpl;
import com.syvazo.dinnet.databinding.LayoutMainDeviceStatueViewBindingImpl;
import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineActionBindingImpl;
import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineCommonBindingImpl;
import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineFullScreenBindingImpl;
import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineFullScreenSelectDateBindingImpl;
import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineFullScreenSelectIpcBindingImpl;
import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineFullScreenSelectTimeBindingImpl;
import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineFullScreenTimerulerBindingImpl;
import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineHalfScreenBindingImpl;
import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineTittleBindingImpl;
import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineVideoBindingImpl;
import com.syvazo.dinnet.databinding.LayoutSimWrongBindingImpl;
import com.syvazo.dinnet.databinding.LayoutToolbarTabBindingImpl;
import com.syvazo.dinnet.databinding.LayoutVolumeControlerBindingImpl;
import com.syvazo.dinnet.databinding.MainFragmentContentBindingImpl;
import com.syvazo.dinnet.databinding.MainFragmentEmptyBindingImpl;
import com.syvazo.dinnet.databinding.MainFragmentNewBindingImpl;
import com.syvazo.dinnet.databinding.MainFragmentPanelTittleBarBindingImpl;
import com.syvazo.dinnet.databinding.MainFragmentTittleBarBindingImpl;
import com.syvazo.dinnet.databinding.ModifyPlugsLayoutBindingImpl;
import com.syvazo.dinnet.databinding.ModifyTuyaLayoutBindingImpl;
import com.syvazo.dinnet.databinding.ScannerLayoutBindingImpl;
import com.syvazo.dinnet.databinding.SmartPluginGridItemBindingImpl;
import com.syvazo.dinnet.databinding.TimeZoneLayout2BindingImpl;
import com.syvazo.dinnet.databinding.TimeZoneLayoutBindingImpl;
import com.syvazo.dinnet.databinding.TimerPicker2BindingImpl;
import com.syvazo.dinnet.databinding.TuyaColorLightSetttingLayoutBindingImpl;
import com.syvazo.dinnet.databinding.TuyaColorModeSettingLayoutBindingImpl;
import com.syvazo.dinnet.databinding.TuyaWhiteModeSettingLayoutBindingImpl;
import com.syvazo.dinnet.databinding.ViewMenuRecordSelectDateBindingImpl;
import com.syvazo.dinnet.databinding.ViewMenuRecordSelectTimeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in five places that must stay in step: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in one helper, a case label in getDataBinder's dispatch
 * switch, and a key in InnerLayoutIdLookup. Leaving out the put, the dispatch label or the helper
 * case makes getDataBinder return null for that layout. Leaving out the InnerLayoutIdLookup key
 * makes getLayoutId answer 0 for its tag. Nothing checks these places against each other, so a
 * partial edit still compiles and fails only at runtime.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0. SparseIntArray.get answers 0 for a key it does not hold, and
   * getDataBinder reads 0 as "not one of these layouts". A layout given id 0 could not be told
   * apart from a miss and would never reach a helper.
   */
  private static final int LAYOUT_ACTIVITYDSCAMMULTIPLAYER = 1;

  /**
   * The values only need to be distinct and above zero, because every switch below uses the
   * constant names and not the raw numbers. What must line up is the grouping. A constant listed
   * under one helper call in getDataBinder must have its case in that same helper. Otherwise the
   * helper's switch finds no case and returns null, with no exception to point at the cause.
   */
  private static final int LAYOUT_ACTIVITYDSCAMV006FULLPLAY = 2;

  private static final int LAYOUT_ACTIVITYDSDOORBELLFULLPLAY = 3;

  private static final int LAYOUT_ACTIVITYDSDOORBELLPLAYFOCUSMODE = 4;

  private static final int LAYOUT_ACTIVITYIAPROOT = 5;

  private static final int LAYOUT_ACTIVITYIPCSOSRECORDIJKPLAYER = 6;

  private static final int LAYOUT_ACTIVITYIPCSOSRECORDIJKPLAYER2 = 7;

  private static final int LAYOUT_ACTIVITYMOTIONRECORDDOWNLOADLIST = 8;

  private static final int LAYOUT_ACTIVITYMOTIONRECORDTIMELINEPLAYER = 9;

  private static final int LAYOUT_ADDTUYA = 10;

  private static final int LAYOUT_BLESTEPSCANDEVICELAYOUT = 11;

  private static final int LAYOUT_CHOOSEPHONEZONEITEM2 = 12;

  private static final int LAYOUT_CHOOSEPHONEZONELAYOUT = 13;

  private static final int LAYOUT_COMMONTITLEBAR = 14;

  private static final int LAYOUT_DEVICESETTINGLAYOUT = 15;

  private static final int LAYOUT_DIALOGBETAUSERCLOUDINVITESUCCESS = 16;

  private static final int LAYOUT_DIALOGCOMMONPERMISSION = 17;

  private static final int LAYOUT_DIALOGDSCAMGUIIIDETIP = 18;

  private static final int LAYOUT_DIALOGHUEAUTH = 19;

  private static final int LAYOUT_DIALOGIPCALERTEXHAUSTEDPUSH = 20;

  private static final int LAYOUT_DIALOGMOTIONDETECTEDPUSH = 21;

  private static final int LAYOUT_DIALOGMOTIONDETECTEDPUSHLAND = 22;

  private static final int LAYOUT_DIALOGRECORDSELECTDATE = 23;

  private static final int LAYOUT_DIALOGRECORDSELECTIPC = 24;

  private static final int LAYOUT_DIALOGRECORDSELECTTIME = 25;

  private static final int LAYOUT_DSCAMIPCLAYOUT = 26;

  private static final int LAYOUT_EDITTUYAWIFI = 27;

  /**
   * Id 28 falls in the first block, so internalGetViewDataBinding0 builds this layout's binding.
   * The whole path from R.layout.fragment_account to FragmentAccountBindingImpl is traced at this
   * layout's put in the static block.
   */
  private static final int LAYOUT_FRAGMENTACCOUNT = 28;

  private static final int LAYOUT_FRAGMENTADDCHIME = 29;

  private static final int LAYOUT_FRAGMENTADDDSCAMCONFIG = 30;

  private static final int LAYOUT_FRAGMENTADDDSDOORBELLSETNAME = 31;

  private static final int LAYOUT_FRAGMENTADDMORE = 32;

  private static final int LAYOUT_FRAGMENTADDMORETABCONTENT = 33;

  private static final int LAYOUT_FRAGMENTADDMORETABROOT = 34;

  private static final int LAYOUT_FRAGMENTARMRULES = 35;

  private static final int LAYOUT_FRAGMENTBASESCROLLTITTLE = 36;

  private static final int LAYOUT_FRAGMENTBASEVERIFYCODE = 37;

  private static final int LAYOUT_FRAGMENTBETAUSERCLOUDINVITEINPUTEMAIL = 38;

  private static final int LAYOUT_FRAGMENTBETAUSERCLUBINVITATION = 39;

  private static final int LAYOUT_FRAGMENTBUYIPC = 40;

  private static final int LAYOUT_FRAGMENTCHIMESETTING = 41;

  private static final int LAYOUT_FRAGMENTCHIMESLIST = 42;

  private static final int LAYOUT_FRAGMENTCLOUDSTORAGEORDERLIST = 43;

  private static final int LAYOUT_FRAGMENTCREATEFAMILY = 44;

  private static final int LAYOUT_FRAGMENTDEVICESTATUSDETAIL = 45;

  private static final int LAYOUT_FRAGMENTDOORSENSORALWAYSPUSHSETTING = 46;

  private static final int LAYOUT_FRAGMENTDSCAMADVANCESETTING = 47;

  private static final int LAYOUT_FRAGMENTDSCAMFLIP = 48;

  private static final int LAYOUT_FRAGMENTDSCAMIPCSDCARD = 49;

  /**
   * Id 50 is the last constant of the first block. getDataBinder sends internal ids 1 through 50
   * to internalGetViewDataBinding0, and this is the last case that helper holds.
   */
  private static final int LAYOUT_FRAGMENTDSCAMIPCSETTING = 50;

  /**
   * Id 51 opens the second block, which internalGetViewDataBinding1 handles up to id 100. If this
   * label moves to another group in getDataBinder, its helper case must move with it, or the
   * layout resolves to null.
   */
  private static final int LAYOUT_FRAGMENTDSCAMMOTIONDETECTION = 51;

  private static final int LAYOUT_FRAGMENTDSCAMMOTIONDETECTIONACC = 52;

  private static final int LAYOUT_FRAGMENTDSCAMMOTIONDETECTIONCONSETTING = 53;

  private static final int LAYOUT_FRAGMENTDSCAMMOTIONDETECTIONRANGE = 54;

  private static final int LAYOUT_FRAGMENTDSCAMSDCARDVIDEOFILES = 55;

  private static final int LAYOUT_FRAGMENTDSCAMTIPCONTENT = 56;

  private static final int LAYOUT_FRAGMENTDSCAMTIPEXTENDBATTERYLIFE = 57;

  private static final int LAYOUT_FRAGMENTDSCAMTIPIMPROVEACCURACY = 58;

  private static final int LAYOUT_FRAGMENTDSCAMTIPSOLARCHARGE = 59;

  private static final int LAYOUT_FRAGMENTDSCAMUPGRADE = 60;

  private static final int LAYOUT_FRAGMENTDSCAMUSERGUIDE = 61;

  private static final int LAYOUT_FRAGMENTDSCAMVIDEOLIST = 62;

  private static final int LAYOUT_FRAGMENTDSDOORBELLADVANCESETTING = 63;

  private static final int LAYOUT_FRAGMENTDSDOORBELLSETTING = 64;

  private static final int LAYOUT_FRAGMENTEVENTLIST = 65;

  private static final int LAYOUT_FRAGMENTEVENTLISTSETTING = 66;

  private static final int LAYOUT_FRAGMENTFORGETPWD = 67;

  private static final int LAYOUT_FRAGMENTHEARTLAIIPCADVANCESETTTING = 68;

  private static final int LAYOUT_FRAGMENTHEARTLAICONTINUOUSRECORD = 69;

  private static final int LAYOUT_FRAGMENTHEARTLAIMOTIONDETECTION = 70;

  private static final int LAYOUT_FRAGMENTHUELIGHTCONTROL = 71;

  private static final int LAYOUT_FRAGMENTHUELIGHTLIST = 72;

  private static final int LAYOUT_FRAGMENTHUESCAN = 73;

  private static final int LAYOUT_FRAGMENTIPCALERTSERVICESETTING = 74;

  private static final int LAYOUT_FRAGMENTIPCCLOUDSTORAGE = 75;

  private static final int LAYOUT_FRAGMENTIPCCLOUDSTORAGESERVICE = 76;

  private static final int LAYOUT_FRAGMENTIPCCLOUDSTORAGESERVICERENEW = 77;

  private static final int LAYOUT_FRAGMENTIPCLISTNEW = 78;

  private static final int LAYOUT_FRAGMENTIPCSETTING = 79;

  private static final int LAYOUT_FRAGMENTIPCSUBSCRIPTION = 80;

  private static final int LAYOUT_FRAGMENTLOGINNEW = 81;

  private static final int LAYOUT_FRAGMENTMODIFYHUE = 82;

  private static final int LAYOUT_FRAGMENTPANELDEBUGMODE = 83;

  private static final int LAYOUT_FRAGMENTPRIMESERVICES = 84;

  private static final int LAYOUT_FRAGMENTSIGNUPNEW = 85;

  private static final int LAYOUT_FRAGMENTSIMPLEINPUT = 86;

  private static final int LAYOUT_FRAGMENTTHIRDPARTLICENSE = 87;

  private static final int LAYOUT_FRAGMENTUSERPERMISSIONDESCRIPTION = 88;

  private static final int LAYOUT_HEARTLAIIPCSETTTINGLAYOUT = 89;

  private static final int LAYOUT_IPCWIFISETTING = 90;

  private static final int LAYOUT_ITEMADDMORECONTENTBOTTOM = 91;

  private static final int LAYOUT_ITEMADDMORECONTENTMORE = 92;

  private static final int LAYOUT_ITEMADDMORECONTENTPLUGIN = 93;

  private static final int LAYOUT_ITEMADDMORECONTENTSCENE = 94;

  private static final int LAYOUT_ITEMADDMORECONTENTTITTLE = 95;

  private static final int LAYOUT_ITEMADDITIONPACK = 96;

  /**
   * Id 97 belongs to the layout whose own name ends in a digit. The "1" is part of the name, so
   * its tag string in the second helper ends "item_binding1_0", with the layout's suffix added
   * after that digit.
   */
  private static final int LAYOUT_ITEMBINDING1 = 97;

  private static final int LAYOUT_ITEMCHIMEITEM = 98;

  private static final int LAYOUT_ITEMCLOUDSTORAGEFUNCTION = 99;

  /**
   * Id 100 closes the second block. internalGetViewDataBinding1 holds exactly the fifty cases 51
   * to 100, matching the fifty labels in front of its call in getDataBinder.
   */
  private static final int LAYOUT_ITEMCLOUDSTORAGEORDER = 100;

  /**
   * Id 101 opens the third block, which internalGetViewDataBinding2 serves up to id 150. The
   * worked lookup for this layout is at its case in that helper.
   */
  private static final int LAYOUT_ITEMCLOUDSTORAGEPLAN = 101;

  private static final int LAYOUT_ITEMCLOUDSTORAGEPLANTITLE = 102;

  private static final int LAYOUT_ITEMCLOUDSTORAGERENEWDEVICE = 103;

  private static final int LAYOUT_ITEMDEVICESETTINGDEVICER = 104;

  private static final int LAYOUT_ITEMDEVICESETTINGMEMBERMANAGE = 105;

  private static final int LAYOUT_ITEMDEVICESETTINGPLUG = 106;

  private static final int LAYOUT_ITEMDEVICESETTINGTITLE = 107;

  private static final int LAYOUT_ITEMDSCAMMULTIPLAYPREVIEW = 108;

  private static final int LAYOUT_ITEMDSCAMTIPCLICKABLECENTER = 109;

  private static final int LAYOUT_ITEMDSCAMTIPCLICKABLELEFT = 110;

  private static final int LAYOUT_ITEMDSCAMTIPCONTENTWITHTITTLE = 111;

  private static final int LAYOUT_ITEMDSCAMTIPIMAGE = 112;

  private static final int LAYOUT_ITEMGIFTCARD = 113;

  private static final int LAYOUT_ITEMMAINBANNER = 114;

  private static final int LAYOUT_ITEMMONTHLYPLAN = 115;

  private static final int LAYOUT_ITEMMOTIONRECORDDOWNLOAD = 116;

  private static final int LAYOUT_ITEMPERMISSIONGROUP = 117;

  private static final int LAYOUT_ITEMPERMISSIONPADDING = 118;

  private static final int LAYOUT_ITEMPERMISSIONTYPE = 119;

  private static final int LAYOUT_ITEMPRIMESERVICE = 120;

  private static final int LAYOUT_ITEMPRIMESERVICEBANNER = 121;

  private static final int LAYOUT_ITEMSERVICECARD = 122;

  private static final int LAYOUT_ITEMSMALLBANNER = 123;

  private static final int LAYOUT_ITEMTHIRDPARTLICENSE = 124;

  private static final int LAYOUT_ITEMTIMELINESELECTIPC = 125;

  private static final int LAYOUT_ITEMUSERPERMISSIONDETAIL = 126;

  /**
   * Alphabetical order puts the unsuffixed name before its "2" sibling, so this layout takes 127
   * and the sibling takes 128. Both fall in the third block, and each has its own tag string, so a
   * view tagged for one never builds the other's binding.
   */
  private static final int LAYOUT_LAYOUTALERTSERVICECARD = 127;

  private static final int LAYOUT_LAYOUTALERTSERVICECARD2 = 128;

  private static final int LAYOUT_LAYOUTCLOUDSTORAGESERVICECARD = 129;

  private static final int LAYOUT_LAYOUTDSCAMMULTIPLAYLISTMENU = 130;

  private static final int LAYOUT_LAYOUTGIFTVIEW = 131;

  private static final int LAYOUT_LAYOUTMAINDEVICESTATUEVIEW = 132;

  private static final int LAYOUT_LAYOUTMENURECORDTIMELINEACTION = 133;

  private static final int LAYOUT_LAYOUTMENURECORDTIMELINECOMMON = 134;

  private static final int LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREEN = 135;

  private static final int LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREENSELECTDATE = 136;

  private static final int LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREENSELECTIPC = 137;

  private static final int LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREENSELECTTIME = 138;

  private static final int LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREENTIMERULER = 139;

  private static final int LAYOUT_LAYOUTMENURECORDTIMELINEHALFSCREEN = 140;

  private static final int LAYOUT_LAYOUTMENURECORDTIMELINETITTLE = 141;

  private static final int LAYOUT_LAYOUTMENURECORDTIMELINEVIDEO = 142;

  private static final int LAYOUT_LAYOUTSIMWRONG = 143;

  private static final int LAYOUT_LAYOUTTOOLBARTAB = 144;

  private static final int LAYOUT_LAYOUTVOLUMECONTROLER = 145;

  private static final int LAYOUT_MAINFRAGMENTCONTENT = 146;

  private static final int LAYOUT_MAINFRAGMENTEMPTY = 147;

  private static final int LAYOUT_MAINFRAGMENTNEW = 148;

  private static final int LAYOUT_MAINFRAGMENTPANELTITTLEBAR = 149;

  /**
   * Id 150 closes the third block. Like the first two blocks it spans exactly fifty ids, 101 to
   * 150.
   */
  private static final int LAYOUT_MAINFRAGMENTTITTLEBAR = 150;

  /**
   * Id 151 opens the last block, served by internalGetViewDataBinding3. That block runs only to
   * 162, so it holds twelve cases instead of fifty.
   */
  private static final int LAYOUT_MODIFYPLUGSLAYOUT = 151;

  private static final int LAYOUT_MODIFYTUYALAYOUT = 152;

  private static final int LAYOUT_SCANNERLAYOUT = 153;

  private static final int LAYOUT_SMARTPLUGINGRIDITEM = 154;

  /**
   * The two time-zone layouts take the neighbouring ids 155 and 156 and sit together in the last
   * block. Their tags differ only by the "2" before the suffix, and that difference decides which
   * binding class the helper builds.
   */
  private static final int LAYOUT_TIMEZONELAYOUT = 155;

  private static final int LAYOUT_TIMEZONELAYOUT2 = 156;

  private static final int LAYOUT_TIMERPICKER2 = 157;

  private static final int LAYOUT_TUYACOLORLIGHTSETTTINGLAYOUT = 158;

  private static final int LAYOUT_TUYACOLORMODESETTINGLAYOUT = 159;

  private static final int LAYOUT_TUYAWHITEMODESETTINGLAYOUT = 160;

  private static final int LAYOUT_VIEWMENURECORDSELECTDATE = 161;

  /**
   * 162 is the highest id and also the number of layouts. It matches the capacities given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup's map, and the count of puts in each
   * static block.
   */
  private static final int LAYOUT_VIEWMENURECORDSELECTTIME = 162;

  /**
   * Maps R.layout values, the same values callers pass as layoutId, to the internal ids above. It
   * is sized for the 162 puts that follow. SparseIntArray keeps its keys sorted and finds them by
   * binary search, so put order does not matter, and a lookup over 162 keys takes about eight
   * comparisons (log2 162 is about 7.3). Only the static block below writes to it; after class
   * initialization it is only read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(162);

  static {
    // Each put pairs one R.layout key with one internal id. If two puts used the same key, the
    // second would replace the first without error, and the first constant would become
    // unreachable from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dscam_multi_player, LAYOUT_ACTIVITYDSCAMMULTIPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dscam_v006_fullplay, LAYOUT_ACTIVITYDSCAMV006FULLPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dsdoorbell_fullplay, LAYOUT_ACTIVITYDSDOORBELLFULLPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dsdoorbell_play_focus_mode, LAYOUT_ACTIVITYDSDOORBELLPLAYFOCUSMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iap_root, LAYOUT_ACTIVITYIAPROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ipc_sos_record_ijkplayer, LAYOUT_ACTIVITYIPCSOSRECORDIJKPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ipc_sos_record_ijkplayer2, LAYOUT_ACTIVITYIPCSOSRECORDIJKPLAYER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_motion_record_download_list, LAYOUT_ACTIVITYMOTIONRECORDDOWNLOADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_motion_record_timeline_player, LAYOUT_ACTIVITYMOTIONRECORDTIMELINEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_tuya, LAYOUT_ADDTUYA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ble_step_scan_device_layout, LAYOUT_BLESTEPSCANDEVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_phone_zone_item2, LAYOUT_CHOOSEPHONEZONEITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_phone_zone_layout, LAYOUT_CHOOSEPHONEZONELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_title_bar, LAYOUT_COMMONTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_setting_layout, LAYOUT_DEVICESETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_beta_user_cloud_invite_success, LAYOUT_DIALOGBETAUSERCLOUDINVITESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_permission, LAYOUT_DIALOGCOMMONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dscam_guiiide_tip, LAYOUT_DIALOGDSCAMGUIIIDETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hue_auth, LAYOUT_DIALOGHUEAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ipc_alert_exhausted_push, LAYOUT_DIALOGIPCALERTEXHAUSTEDPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_motion_detected_push, LAYOUT_DIALOGMOTIONDETECTEDPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_motion_detected_push_land, LAYOUT_DIALOGMOTIONDETECTEDPUSHLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_record_select_date, LAYOUT_DIALOGRECORDSELECTDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_record_select_ipc, LAYOUT_DIALOGRECORDSELECTIPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_record_select_time, LAYOUT_DIALOGRECORDSELECTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dscam_ipc_layout, LAYOUT_DSCAMIPCLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_tuya_wifi, LAYOUT_EDITTUYAWIFI);
    // Worked trace: getDataBinder(component, view, R.layout.fragment_account) reads 28 here. 28 is
    // greater than 0, so the view's tag is read, and 28 is listed in the first dispatch group.
    // internalGetViewDataBinding0 then requires the tag to equal "layout/fragment_account_0"
    // before it returns a new FragmentAccountBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_chime, LAYOUT_FRAGMENTADDCHIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_dscam_config, LAYOUT_FRAGMENTADDDSCAMCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_dsdoorbell_setname, LAYOUT_FRAGMENTADDDSDOORBELLSETNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_more, LAYOUT_FRAGMENTADDMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_more_tab_content, LAYOUT_FRAGMENTADDMORETABCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_more_tab_root, LAYOUT_FRAGMENTADDMORETABROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_arm_rules, LAYOUT_FRAGMENTARMRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_scroll_tittle, LAYOUT_FRAGMENTBASESCROLLTITTLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_verify_code, LAYOUT_FRAGMENTBASEVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_beta_user_cloud_invite_input_email, LAYOUT_FRAGMENTBETAUSERCLOUDINVITEINPUTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_beta_user_club_invitation, LAYOUT_FRAGMENTBETAUSERCLUBINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_ipc, LAYOUT_FRAGMENTBUYIPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chime_setting, LAYOUT_FRAGMENTCHIMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chimes_list, LAYOUT_FRAGMENTCHIMESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_storage_order_list, LAYOUT_FRAGMENTCLOUDSTORAGEORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_family, LAYOUT_FRAGMENTCREATEFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_status_detail, LAYOUT_FRAGMENTDEVICESTATUSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_door_sensor_always_push_setting, LAYOUT_FRAGMENTDOORSENSORALWAYSPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dscam_advance_setting, LAYOUT_FRAGMENTDSCAMADVANCESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dscam_flip, LAYOUT_FRAGMENTDSCAMFLIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dscam_ipc_sdcard, LAYOUT_FRAGMENTDSCAMIPCSDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dscam_ipc_setting, LAYOUT_FRAGMENTDSCAMIPCSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dscam_motion_detection, LAYOUT_FRAGMENTDSCAMMOTIONDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dscam_motion_detection_acc, LAYOUT_FRAGMENTDSCAMMOTIONDETECTIONACC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dscam_motion_detection_con_setting, LAYOUT_FRAGMENTDSCAMMOTIONDETECTIONCONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dscam_motion_detection_range, LAYOUT_FRAGMENTDSCAMMOTIONDETECTIONRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dscam_sdcard_video_files, LAYOUT_FRAGMENTDSCAMSDCARDVIDEOFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dscam_tip_content, LAYOUT_FRAGMENTDSCAMTIPCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dscam_tip_extend_battery_life, LAYOUT_FRAGMENTDSCAMTIPEXTENDBATTERYLIFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dscam_tip_improve_accuracy, LAYOUT_FRAGMENTDSCAMTIPIMPROVEACCURACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dscam_tip_solar_charge, LAYOUT_FRAGMENTDSCAMTIPSOLARCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dscam_upgrade, LAYOUT_FRAGMENTDSCAMUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dscam_user_guide, LAYOUT_FRAGMENTDSCAMUSERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dscam_video_list, LAYOUT_FRAGMENTDSCAMVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dsdoorbell_advance_setting, LAYOUT_FRAGMENTDSDOORBELLADVANCESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dsdoorbell_setting, LAYOUT_FRAGMENTDSDOORBELLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event_list, LAYOUT_FRAGMENTEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event_list_setting, LAYOUT_FRAGMENTEVENTLISTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget_pwd, LAYOUT_FRAGMENTFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_heart_lai_ipc_advance_settting, LAYOUT_FRAGMENTHEARTLAIIPCADVANCESETTTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_heartlai_continuous_record, LAYOUT_FRAGMENTHEARTLAICONTINUOUSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_heartlai_motion_detection, LAYOUT_FRAGMENTHEARTLAIMOTIONDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hue_light_control, LAYOUT_FRAGMENTHUELIGHTCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hue_light_list, LAYOUT_FRAGMENTHUELIGHTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hue_scan, LAYOUT_FRAGMENTHUESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ipc_alert_service_setting, LAYOUT_FRAGMENTIPCALERTSERVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ipc_cloud_storage, LAYOUT_FRAGMENTIPCCLOUDSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ipc_cloud_storage_service, LAYOUT_FRAGMENTIPCCLOUDSTORAGESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ipc_cloud_storage_service_renew, LAYOUT_FRAGMENTIPCCLOUDSTORAGESERVICERENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ipc_list_new, LAYOUT_FRAGMENTIPCLISTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ipc_setting, LAYOUT_FRAGMENTIPCSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ipc_subscription, LAYOUT_FRAGMENTIPCSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_new, LAYOUT_FRAGMENTLOGINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_hue, LAYOUT_FRAGMENTMODIFYHUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_panel_debug_mode, LAYOUT_FRAGMENTPANELDEBUGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prime_services, LAYOUT_FRAGMENTPRIMESERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up_new, LAYOUT_FRAGMENTSIGNUPNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_simple_input, LAYOUT_FRAGMENTSIMPLEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_third_part_license, LAYOUT_FRAGMENTTHIRDPARTLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_permission_description, LAYOUT_FRAGMENTUSERPERMISSIONDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.heart_lai_ipc_settting_layout, LAYOUT_HEARTLAIIPCSETTTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ipc_wifi_setting, LAYOUT_IPCWIFISETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_more_content_bottom, LAYOUT_ITEMADDMORECONTENTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_more_content_more, LAYOUT_ITEMADDMORECONTENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_more_content_plugin, LAYOUT_ITEMADDMORECONTENTPLUGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_more_content_scene, LAYOUT_ITEMADDMORECONTENTSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_more_content_tittle, LAYOUT_ITEMADDMORECONTENTTITTLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_addition_pack, LAYOUT_ITEMADDITIONPACK);
    // This put gives 97 to the layout whose binding class is ItemBinding1BindingImpl. Getting that
    // binding therefore goes through the second helper, since 97 lies between 51 and 100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding1, LAYOUT_ITEMBINDING1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chime_item, LAYOUT_ITEMCHIMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_storage_function, LAYOUT_ITEMCLOUDSTORAGEFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_storage_order, LAYOUT_ITEMCLOUDSTORAGEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_storage_plan, LAYOUT_ITEMCLOUDSTORAGEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_storage_plan_title, LAYOUT_ITEMCLOUDSTORAGEPLANTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_storage_renew_device, LAYOUT_ITEMCLOUDSTORAGERENEWDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_setting_devicer, LAYOUT_ITEMDEVICESETTINGDEVICER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_setting_member_manage, LAYOUT_ITEMDEVICESETTINGMEMBERMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_setting_plug, LAYOUT_ITEMDEVICESETTINGPLUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_setting_title, LAYOUT_ITEMDEVICESETTINGTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dscam_multi_play_preview, LAYOUT_ITEMDSCAMMULTIPLAYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dscam_tip_clickable_center, LAYOUT_ITEMDSCAMTIPCLICKABLECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dscam_tip_clickable_left, LAYOUT_ITEMDSCAMTIPCLICKABLELEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dscam_tip_content_with_tittle, LAYOUT_ITEMDSCAMTIPCONTENTWITHTITTLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dscam_tip_image, LAYOUT_ITEMDSCAMTIPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_card, LAYOUT_ITEMGIFTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_banner, LAYOUT_ITEMMAINBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_monthly_plan, LAYOUT_ITEMMONTHLYPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_motion_record_download, LAYOUT_ITEMMOTIONRECORDDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission_group, LAYOUT_ITEMPERMISSIONGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission_padding, LAYOUT_ITEMPERMISSIONPADDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission_type, LAYOUT_ITEMPERMISSIONTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prime_service, LAYOUT_ITEMPRIMESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prime_service_banner, LAYOUT_ITEMPRIMESERVICEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_card, LAYOUT_ITEMSERVICECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_small_banner, LAYOUT_ITEMSMALLBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_third_part_license, LAYOUT_ITEMTHIRDPARTLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timeline_select_ipc, LAYOUT_ITEMTIMELINESELECTIPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_permission_detail, LAYOUT_ITEMUSERPERMISSIONDETAIL);
    // The two alert service card layouts take 127 and 128 here, in the same order as their
    // constants. Keeping the puts in constant order is not needed for correctness, since the table
    // sorts its keys, but it makes gaps or repeats easy to spot.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_alert_service_card, LAYOUT_LAYOUTALERTSERVICECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_alert_service_card2, LAYOUT_LAYOUTALERTSERVICECARD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cloud_storage_service_card, LAYOUT_LAYOUTCLOUDSTORAGESERVICECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dscam_multi_play_list_menu, LAYOUT_LAYOUTDSCAMMULTIPLAYLISTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gift_view, LAYOUT_LAYOUTGIFTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_device_statue_view, LAYOUT_LAYOUTMAINDEVICESTATUEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_record_time_line_action, LAYOUT_LAYOUTMENURECORDTIMELINEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_record_time_line_common, LAYOUT_LAYOUTMENURECORDTIMELINECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_record_time_line_full_screen, LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_record_time_line_full_screen_select_date, LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREENSELECTDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_record_time_line_full_screen_select_ipc, LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREENSELECTIPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_record_time_line_full_screen_select_time, LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREENSELECTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_record_time_line_full_screen_timeruler, LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREENTIMERULER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_record_time_line_half_screen, LAYOUT_LAYOUTMENURECORDTIMELINEHALFSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_record_time_line_tittle, LAYOUT_LAYOUTMENURECORDTIMELINETITTLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_record_time_line_video, LAYOUT_LAYOUTMENURECORDTIMELINEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sim_wrong, LAYOUT_LAYOUTSIMWRONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_tab, LAYOUT_LAYOUTTOOLBARTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_volume_controler, LAYOUT_LAYOUTVOLUMECONTROLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_content, LAYOUT_MAINFRAGMENTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_empty, LAYOUT_MAINFRAGMENTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_new, LAYOUT_MAINFRAGMENTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_panel_tittle_bar, LAYOUT_MAINFRAGMENTPANELTITTLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_tittle_bar, LAYOUT_MAINFRAGMENTTITTLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.modify_plugs_layout, LAYOUT_MODIFYPLUGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.modify_tuya_layout, LAYOUT_MODIFYTUYALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scanner_layout, LAYOUT_SCANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_plugin_grid_item, LAYOUT_SMARTPLUGINGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_zone_layout, LAYOUT_TIMEZONELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_zone_layout2, LAYOUT_TIMEZONELAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timer_picker2, LAYOUT_TIMERPICKER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tuya_color_light_settting_layout, LAYOUT_TUYACOLORLIGHTSETTTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tuya_color_mode_setting_layout, LAYOUT_TUYACOLORMODESETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tuya_white_mode_setting_layout, LAYOUT_TUYAWHITEMODESETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_record_select_date, LAYOUT_VIEWMENURECORDSELECTDATE);
    // This is the last of 162 puts. The constants 1 to 162, these puts and the 162 keys in
    // InnerLayoutIdLookup all cover the same layouts, so each layout can be reached both from its
    // R.layout value and from its tag string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_record_select_time, LAYOUT_VIEWMENURECORDSELECTTIME);
  }

  /**
   * First of four helpers with the same contract, covering internal ids 1 to 50. It takes the id
   * already resolved by getDataBinder and the view's tag, which is already known to be non-null.
   * It returns a new binding when the tag matches, throws IllegalArgumentException when it does
   * not, and returns null when the id has no case here. A new binding object is built on every
   * successful call; nothing is cached between calls.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every case below ends in a return or a throw, so no case falls through into the next one.
    // The braces around each case only scope its statements.
    switch(internalId) {
      case  LAYOUT_ACTIVITYDSCAMMULTIPLAYER: {
        // The expected string is on the left of equals. A tag of another type, such as an Integer,
        // therefore compares false and leads to the throw instead of a ClassCastException. A null
        // tag would also compare false, but getDataBinder has already rejected null.
        if ("layout/activity_dscam_multi_player_0".equals(tag)) {
          // The component and the view go straight to the binding's constructor. This mapper does
          // not look at either one apart from the tag.
          return new ActivityDscamMultiPlayerBindingImpl(component, view);
        }
        // The message is built by string concatenation, which calls the tag's toString. A
        // non-String tag still shows up readably in the exception text, and the layout name in the
        // text says which case rejected it.
        throw new IllegalArgumentException("The tag for activity_dscam_multi_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDSCAMV006FULLPLAY: {
        if ("layout/activity_dscam_v006_fullplay_0".equals(tag)) {
          return new ActivityDscamV006FullplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dscam_v006_fullplay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDSDOORBELLFULLPLAY: {
        if ("layout/activity_dsdoorbell_fullplay_0".equals(tag)) {
          return new ActivityDsdoorbellFullplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dsdoorbell_fullplay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDSDOORBELLPLAYFOCUSMODE: {
        if ("layout/activity_dsdoorbell_play_focus_mode_0".equals(tag)) {
          return new ActivityDsdoorbellPlayFocusModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dsdoorbell_play_focus_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIAPROOT: {
        if ("layout/activity_iap_root_0".equals(tag)) {
          return new ActivityIapRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_iap_root is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIPCSOSRECORDIJKPLAYER: {
        if ("layout/activity_ipc_sos_record_ijkplayer_0".equals(tag)) {
          return new ActivityIpcSosRecordIjkplayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ipc_sos_record_ijkplayer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIPCSOSRECORDIJKPLAYER2: {
        if ("layout/activity_ipc_sos_record_ijkplayer2_0".equals(tag)) {
          return new ActivityIpcSosRecordIjkplayer2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ipc_sos_record_ijkplayer2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOTIONRECORDDOWNLOADLIST: {
        if ("layout/activity_motion_record_download_list_0".equals(tag)) {
          return new ActivityMotionRecordDownloadListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_motion_record_download_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOTIONRECORDTIMELINEPLAYER: {
        if ("layout/activity_motion_record_timeline_player_0".equals(tag)) {
          return new ActivityMotionRecordTimelinePlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_motion_record_timeline_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDTUYA: {
        if ("layout/add_tuya_0".equals(tag)) {
          return new AddTuyaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_tuya is invalid. Received: " + tag);
      }
      case  LAYOUT_BLESTEPSCANDEVICELAYOUT: {
        if ("layout/ble_step_scan_device_layout_0".equals(tag)) {
          return new BleStepScanDeviceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ble_step_scan_device_layout is invalid. Received: " + tag);
      }
      // The match is exact equality, not a prefix test. "layout/choose_phone_zone_item2_0" is
      // accepted only here, and a view tagged for the neighbouring layout (id 13) would be
      // rejected by this case. Only the internal id, never the tag, picks which case runs.
      case  LAYOUT_CHOOSEPHONEZONEITEM2: {
        if ("layout/choose_phone_zone_item2_0".equals(tag)) {
          return new ChoosePhoneZoneItem2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for choose_phone_zone_item2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CHOOSEPHONEZONELAYOUT: {
        if ("layout/choose_phone_zone_layout_0".equals(tag)) {
          return new ChoosePhoneZoneLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for choose_phone_zone_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONTITLEBAR: {
        if ("layout/common_title_bar_0".equals(tag)) {
          return new CommonTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_title_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESETTINGLAYOUT: {
        if ("layout/device_setting_layout_0".equals(tag)) {
          return new DeviceSettingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBETAUSERCLOUDINVITESUCCESS: {
        if ("layout/dialog_beta_user_cloud_invite_success_0".equals(tag)) {
          return new DialogBetaUserCloudInviteSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_beta_user_cloud_invite_success is invalid. Received: " + tag);
      }
      // The same pattern holds for every case: one expected string and one binding class per
      // internal id. To add a layout to this block you copy a case and change all three names,
      // keeping the layout name in the literal and in the message the same, so the error text
      // names the layout that failed.
      case  LAYOUT_DIALOGCOMMONPERMISSION: {
        if ("layout/dialog_common_permission_0".equals(tag)) {
          return new DialogCommonPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDSCAMGUIIIDETIP: {
        if ("layout/dialog_dscam_guiiide_tip_0".equals(tag)) {
          return new DialogDscamGuiiideTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dscam_guiiide_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHUEAUTH: {
        if ("layout/dialog_hue_auth_0".equals(tag)) {
          return new DialogHueAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_hue_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIPCALERTEXHAUSTEDPUSH: {
        if ("layout/dialog_ipc_alert_exhausted_push_0".equals(tag)) {
          return new DialogIpcAlertExhaustedPushBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ipc_alert_exhausted_push is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOTIONDETECTEDPUSH: {
        if ("layout/dialog_motion_detected_push_0".equals(tag)) {
          return new DialogMotionDetectedPushBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_motion_detected_push is invalid. Received: " + tag);
      }
      // This layout and the one above differ only by the "_land" part of the name. They have
      // separate internal ids (22 and 21), separate binding classes and separate tag strings, so
      // the one whose R.layout value reached the switch decides which class is built.
      case  LAYOUT_DIALOGMOTIONDETECTEDPUSHLAND: {
        if ("layout/dialog_motion_detected_push_land_0".equals(tag)) {
          return new DialogMotionDetectedPushLandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_motion_detected_push_land is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECORDSELECTDATE: {
        if ("layout/dialog_record_select_date_0".equals(tag)) {
          return new DialogRecordSelectDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_record_select_date is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECORDSELECTIPC: {
        if ("layout/dialog_record_select_ipc_0".equals(tag)) {
          return new DialogRecordSelectIpcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_record_select_ipc is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECORDSELECTTIME: {
        if ("layout/dialog_record_select_time_0".equals(tag)) {
          return new DialogRecordSelectTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_record_select_time is invalid. Received: " + tag);
      }
      case  LAYOUT_DSCAMIPCLAYOUT: {
        if ("layout/dscam_ipc_layout_0".equals(tag)) {
          return new DscamIpcLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dscam_ipc_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITTUYAWIFI: {
        if ("layout/edit_tuya_wifi_0".equals(tag)) {
          return new EditTuyaWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_tuya_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNT: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new FragmentAccountBindingImpl(component, view);
        }
        // Worked failure: if a view reaches this case with the tag "layout/fragment_account_1",
        // equals fails and the call throws IllegalArgumentException with the text "The tag for
        // fragment_account is invalid. Received: layout/fragment_account_1". No binding is created
        // and no null is returned on this path.
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCHIME: {
        if ("layout/fragment_add_chime_0".equals(tag)) {
          return new FragmentAddChimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_chime is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDDSCAMCONFIG: {
        if ("layout/fragment_add_dscam_config_0".equals(tag)) {
          return new FragmentAddDscamConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_dscam_config is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDDSDOORBELLSETNAME: {
        if ("layout/fragment_add_dsdoorbell_setname_0".equals(tag)) {
          return new FragmentAddDsdoorbellSetnameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_dsdoorbell_setname is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDMORE: {
        if ("layout/fragment_add_more_0".equals(tag)) {
          return new FragmentAddMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDMORETABCONTENT: {
        if ("layout/fragment_add_more_tab_content_0".equals(tag)) {
          return new FragmentAddMoreTabContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_more_tab_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDMORETABROOT: {
        if ("layout/fragment_add_more_tab_root_0".equals(tag)) {
          return new FragmentAddMoreTabRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_more_tab_root is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTARMRULES: {
        if ("layout/fragment_arm_rules_0".equals(tag)) {
          return new FragmentArmRulesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_arm_rules is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASESCROLLTITTLE: {
        if ("layout/fragment_base_scroll_tittle_0".equals(tag)) {
          return new FragmentBaseScrollTittleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_scroll_tittle is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASEVERIFYCODE: {
        if ("layout/fragment_base_verify_code_0".equals(tag)) {
          return new FragmentBaseVerifyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_verify_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBETAUSERCLOUDINVITEINPUTEMAIL: {
        if ("layout/fragment_beta_user_cloud_invite_input_email_0".equals(tag)) {
          return new FragmentBetaUserCloudInviteInputEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beta_user_cloud_invite_input_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBETAUSERCLUBINVITATION: {
        if ("layout/fragment_beta_user_club_invitation_0".equals(tag)) {
          return new FragmentBetaUserClubInvitationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beta_user_club_invitation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUYIPC: {
        if ("layout/fragment_buy_ipc_0".equals(tag)) {
          return new FragmentBuyIpcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_buy_ipc is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHIMESETTING: {
        if ("layout/fragment_chime_setting_0".equals(tag)) {
          return new FragmentChimeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chime_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHIMESLIST: {
        if ("layout/fragment_chimes_list_0".equals(tag)) {
          return new FragmentChimesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chimes_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOUDSTORAGEORDERLIST: {
        if ("layout/fragment_cloud_storage_order_list_0".equals(tag)) {
          return new FragmentCloudStorageOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cloud_storage_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEFAMILY: {
        if ("layout/fragment_create_family_0".equals(tag)) {
          return new FragmentCreateFamilyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_family is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICESTATUSDETAIL: {
        if ("layout/fragment_device_status_detail_0".equals(tag)) {
          return new FragmentDeviceStatusDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_status_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOORSENSORALWAYSPUSHSETTING: {
        if ("layout/fragment_door_sensor_always_push_setting_0".equals(tag)) {
          return new FragmentDoorSensorAlwaysPushSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_door_sensor_always_push_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSCAMADVANCESETTING: {
        if ("layout/fragment_dscam_advance_setting_0".equals(tag)) {
          return new FragmentDscamAdvanceSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dscam_advance_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSCAMFLIP: {
        if ("layout/fragment_dscam_flip_0".equals(tag)) {
          return new FragmentDscamFlipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dscam_flip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSCAMIPCSDCARD: {
        if ("layout/fragment_dscam_ipc_sdcard_0".equals(tag)) {
          return new FragmentDscamIpcSdcardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dscam_ipc_sdcard is invalid. Received: " + tag);
      }
      // This is the last case in the first helper (id 50). The next constant, 51, has its case in
      // internalGetViewDataBinding1, matching the dispatch group boundary in getDataBinder.
      case  LAYOUT_FRAGMENTDSCAMIPCSETTING: {
        if ("layout/fragment_dscam_ipc_setting_0".equals(tag)) {
          return new FragmentDscamIpcSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dscam_ipc_setting is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches none of the fifty cases above. Callers of this helper
    // get null in that case, not an exception.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for internal ids 51 to 100. Which ids belong
   * here is decided only by the label list in front of this helper's call in getDataBinder, and
   * the cases below must name exactly those constants.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of the second block (id 51). getDataBinder reaches it only after the lookup
      // table has turned the caller's R.layout value into 51.
      case  LAYOUT_FRAGMENTDSCAMMOTIONDETECTION: {
        if ("layout/fragment_dscam_motion_detection_0".equals(tag)) {
          return new FragmentDscamMotionDetectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dscam_motion_detection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSCAMMOTIONDETECTIONACC: {
        if ("layout/fragment_dscam_motion_detection_acc_0".equals(tag)) {
          return new FragmentDscamMotionDetectionAccBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dscam_motion_detection_acc is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSCAMMOTIONDETECTIONCONSETTING: {
        if ("layout/fragment_dscam_motion_detection_con_setting_0".equals(tag)) {
          return new FragmentDscamMotionDetectionConSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dscam_motion_detection_con_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSCAMMOTIONDETECTIONRANGE: {
        if ("layout/fragment_dscam_motion_detection_range_0".equals(tag)) {
          return new FragmentDscamMotionDetectionRangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dscam_motion_detection_range is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSCAMSDCARDVIDEOFILES: {
        if ("layout/fragment_dscam_sdcard_video_files_0".equals(tag)) {
          return new FragmentDscamSdcardVideoFilesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dscam_sdcard_video_files is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSCAMTIPCONTENT: {
        if ("layout/fragment_dscam_tip_content_0".equals(tag)) {
          return new FragmentDscamTipContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dscam_tip_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSCAMTIPEXTENDBATTERYLIFE: {
        if ("layout/fragment_dscam_tip_extend_battery_life_0".equals(tag)) {
          return new FragmentDscamTipExtendBatteryLifeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dscam_tip_extend_battery_life is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSCAMTIPIMPROVEACCURACY: {
        if ("layout/fragment_dscam_tip_improve_accuracy_0".equals(tag)) {
          return new FragmentDscamTipImproveAccuracyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dscam_tip_improve_accuracy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSCAMTIPSOLARCHARGE: {
        if ("layout/fragment_dscam_tip_solar_charge_0".equals(tag)) {
          return new FragmentDscamTipSolarChargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dscam_tip_solar_charge is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSCAMUPGRADE: {
        if ("layout/fragment_dscam_upgrade_0".equals(tag)) {
          return new FragmentDscamUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dscam_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSCAMUSERGUIDE: {
        if ("layout/fragment_dscam_user_guide_0".equals(tag)) {
          return new FragmentDscamUserGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dscam_user_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSCAMVIDEOLIST: {
        if ("layout/fragment_dscam_video_list_0".equals(tag)) {
          return new FragmentDscamVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dscam_video_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSDOORBELLADVANCESETTING: {
        if ("layout/fragment_dsdoorbell_advance_setting_0".equals(tag)) {
          return new FragmentDsdoorbellAdvanceSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dsdoorbell_advance_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDSDOORBELLSETTING: {
        if ("layout/fragment_dsdoorbell_setting_0".equals(tag)) {
          return new FragmentDsdoorbellSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dsdoorbell_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTLIST: {
        if ("layout/fragment_event_list_0".equals(tag)) {
          return new FragmentEventListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_list is invalid. Received: " + tag);
      }
      // "fragment_event_list" and "fragment_event_list_setting" share a prefix but are compared
      // whole. A view tagged "layout/fragment_event_list_0" never matches this case, even though
      // the setting layout's name begins with the same words.
      case  LAYOUT_FRAGMENTEVENTLISTSETTING: {
        if ("layout/fragment_event_list_setting_0".equals(tag)) {
          return new FragmentEventListSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_list_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGETPWD: {
        if ("layout/fragment_forget_pwd_0".equals(tag)) {
          return new FragmentForgetPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEARTLAIIPCADVANCESETTTING: {
        if ("layout/fragment_heart_lai_ipc_advance_settting_0".equals(tag)) {
          return new FragmentHeartLaiIpcAdvanceSetttingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_heart_lai_ipc_advance_settting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEARTLAICONTINUOUSRECORD: {
        if ("layout/fragment_heartlai_continuous_record_0".equals(tag)) {
          return new FragmentHeartlaiContinuousRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_heartlai_continuous_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEARTLAIMOTIONDETECTION: {
        if ("layout/fragment_heartlai_motion_detection_0".equals(tag)) {
          return new FragmentHeartlaiMotionDetectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_heartlai_motion_detection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHUELIGHTCONTROL: {
        if ("layout/fragment_hue_light_control_0".equals(tag)) {
          return new FragmentHueLightControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hue_light_control is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHUELIGHTLIST: {
        if ("layout/fragment_hue_light_list_0".equals(tag)) {
          return new FragmentHueLightListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hue_light_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHUESCAN: {
        if ("layout/fragment_hue_scan_0".equals(tag)) {
          return new FragmentHueScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hue_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIPCALERTSERVICESETTING: {
        if ("layout/fragment_ipc_alert_service_setting_0".equals(tag)) {
          return new FragmentIpcAlertServiceSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ipc_alert_service_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIPCCLOUDSTORAGE: {
        if ("layout/fragment_ipc_cloud_storage_0".equals(tag)) {
          return new FragmentIpcCloudStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ipc_cloud_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIPCCLOUDSTORAGESERVICE: {
        if ("layout/fragment_ipc_cloud_storage_service_0".equals(tag)) {
          return new FragmentIpcCloudStorageServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ipc_cloud_storage_service is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIPCCLOUDSTORAGESERVICERENEW: {
        if ("layout/fragment_ipc_cloud_storage_service_renew_0".equals(tag)) {
          return new FragmentIpcCloudStorageServiceRenewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ipc_cloud_storage_service_renew is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIPCLISTNEW: {
        if ("layout/fragment_ipc_list_new_0".equals(tag)) {
          return new FragmentIpcListNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ipc_list_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIPCSETTING: {
        if ("layout/fragment_ipc_setting_0".equals(tag)) {
          return new FragmentIpcSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ipc_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIPCSUBSCRIPTION: {
        if ("layout/fragment_ipc_subscription_0".equals(tag)) {
          return new FragmentIpcSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ipc_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINNEW: {
        if ("layout/fragment_login_new_0".equals(tag)) {
          return new FragmentLoginNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODIFYHUE: {
        if ("layout/fragment_modify_hue_0".equals(tag)) {
          return new FragmentModifyHueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_hue is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPANELDEBUGMODE: {
        if ("layout/fragment_panel_debug_mode_0".equals(tag)) {
          return new FragmentPanelDebugModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_panel_debug_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRIMESERVICES: {
        if ("layout/fragment_prime_services_0".equals(tag)) {
          return new FragmentPrimeServicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_prime_services is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNUPNEW: {
        if ("layout/fragment_sign_up_new_0".equals(tag)) {
          return new FragmentSignUpNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_up_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIMPLEINPUT: {
        if ("layout/fragment_simple_input_0".equals(tag)) {
          return new FragmentSimpleInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_simple_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHIRDPARTLICENSE: {
        if ("layout/fragment_third_part_license_0".equals(tag)) {
          return new FragmentThirdPartLicenseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_third_part_license is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERPERMISSIONDESCRIPTION: {
        if ("layout/fragment_user_permission_description_0".equals(tag)) {
          return new FragmentUserPermissionDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_permission_description is invalid. Received: " + tag);
      }
      case  LAYOUT_HEARTLAIIPCSETTTINGLAYOUT: {
        if ("layout/heart_lai_ipc_settting_layout_0".equals(tag)) {
          return new HeartLaiIpcSetttingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for heart_lai_ipc_settting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IPCWIFISETTING: {
        if ("layout/ipc_wifi_setting_0".equals(tag)) {
          return new IpcWifiSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ipc_wifi_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDMORECONTENTBOTTOM: {
        if ("layout/item_add_more_content_bottom_0".equals(tag)) {
          return new ItemAddMoreContentBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_more_content_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDMORECONTENTMORE: {
        if ("layout/item_add_more_content_more_0".equals(tag)) {
          return new ItemAddMoreContentMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_more_content_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDMORECONTENTPLUGIN: {
        if ("layout/item_add_more_content_plugin_0".equals(tag)) {
          return new ItemAddMoreContentPluginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_more_content_plugin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDMORECONTENTSCENE: {
        if ("layout/item_add_more_content_scene_0".equals(tag)) {
          return new ItemAddMoreContentSceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_more_content_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDMORECONTENTTITTLE: {
        if ("layout/item_add_more_content_tittle_0".equals(tag)) {
          return new ItemAddMoreContentTittleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_more_content_tittle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDITIONPACK: {
        if ("layout/item_addition_pack_0".equals(tag)) {
          return new ItemAdditionPackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_addition_pack is invalid. Received: " + tag);
      }
      // The expected tag is "layout/item_binding1_0": the name's own trailing "1" followed by the
      // "_0" suffix that every tag in this class ends with. A tag of "layout/item_binding_1" would
      // fail and throw.
      case  LAYOUT_ITEMBINDING1: {
        if ("layout/item_binding1_0".equals(tag)) {
          return new ItemBinding1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_binding1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHIMEITEM: {
        if ("layout/item_chime_item_0".equals(tag)) {
          return new ItemChimeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chime_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLOUDSTORAGEFUNCTION: {
        if ("layout/item_cloud_storage_function_0".equals(tag)) {
          return new ItemCloudStorageFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cloud_storage_function is invalid. Received: " + tag);
      }
      // Last case of the second block (id 100). The next layout in alphabetical order,
      // item_cloud_storage_plan with id 101, is handled in internalGetViewDataBinding2.
      case  LAYOUT_ITEMCLOUDSTORAGEORDER: {
        if ("layout/item_cloud_storage_order_0".equals(tag)) {
          return new ItemCloudStorageOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cloud_storage_order is invalid. Received: " + tag);
      }
    }
    // As in the first helper, null here means only that the id has no case in this block. A tag
    // mismatch never ends here, because each matched case either returns or throws.
    return null;
  }

  /**
   * Third helper, covering internal ids 101 to 150 under the same contract. Worked lookup:
   * R.layout.item_cloud_storage_plan maps to 101, which is listed in the third dispatch group, so
   * control arrives here. The first case below then checks for "layout/item_cloud_storage_plan_0".
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Opening case of the third block. Its tag must carry the full name, so
      // "layout/item_cloud_storage_plan_title_0" does not match here even though it starts with
      // the same text; it has its own case (102) just below.
      case  LAYOUT_ITEMCLOUDSTORAGEPLAN: {
        if ("layout/item_cloud_storage_plan_0".equals(tag)) {
          return new ItemCloudStoragePlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cloud_storage_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLOUDSTORAGEPLANTITLE: {
        if ("layout/item_cloud_storage_plan_title_0".equals(tag)) {
          return new ItemCloudStoragePlanTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cloud_storage_plan_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLOUDSTORAGERENEWDEVICE: {
        if ("layout/item_cloud_storage_renew_device_0".equals(tag)) {
          return new ItemCloudStorageRenewDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cloud_storage_renew_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESETTINGDEVICER: {
        if ("layout/item_device_setting_devicer_0".equals(tag)) {
          return new ItemDeviceSettingDevicerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_setting_devicer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESETTINGMEMBERMANAGE: {
        if ("layout/item_device_setting_member_manage_0".equals(tag)) {
          return new ItemDeviceSettingMemberManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_setting_member_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESETTINGPLUG: {
        if ("layout/item_device_setting_plug_0".equals(tag)) {
          return new ItemDeviceSettingPlugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_setting_plug is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESETTINGTITLE: {
        if ("layout/item_device_setting_title_0".equals(tag)) {
          return new ItemDeviceSettingTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_setting_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDSCAMMULTIPLAYPREVIEW: {
        if ("layout/item_dscam_multi_play_preview_0".equals(tag)) {
          return new ItemDscamMultiPlayPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dscam_multi_play_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDSCAMTIPCLICKABLECENTER: {
        if ("layout/item_dscam_tip_clickable_center_0".equals(tag)) {
          return new ItemDscamTipClickableCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dscam_tip_clickable_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDSCAMTIPCLICKABLELEFT: {
        if ("layout/item_dscam_tip_clickable_left_0".equals(tag)) {
          return new ItemDscamTipClickableLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dscam_tip_clickable_left is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDSCAMTIPCONTENTWITHTITTLE: {
        if ("layout/item_dscam_tip_content_with_tittle_0".equals(tag)) {
          return new ItemDscamTipContentWithTittleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dscam_tip_content_with_tittle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDSCAMTIPIMAGE: {
        if ("layout/item_dscam_tip_image_0".equals(tag)) {
          return new ItemDscamTipImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dscam_tip_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFTCARD: {
        if ("layout/item_gift_card_0".equals(tag)) {
          return new ItemGiftCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINBANNER: {
        if ("layout/item_main_banner_0".equals(tag)) {
          return new ItemMainBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMONTHLYPLAN: {
        if ("layout/item_monthly_plan_0".equals(tag)) {
          return new ItemMonthlyPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_monthly_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOTIONRECORDDOWNLOAD: {
        if ("layout/item_motion_record_download_0".equals(tag)) {
          return new ItemMotionRecordDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_motion_record_download is invalid. Received: " + tag);
      }
      // The three permission item layouts take consecutive ids, 117 to 119. Each is checked on its
      // own, so a list adapter that inflates all three gets a different binding class for each,
      // chosen by the R.layout value it passed in.
      case  LAYOUT_ITEMPERMISSIONGROUP: {
        if ("layout/item_permission_group_0".equals(tag)) {
          return new ItemPermissionGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permission_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERMISSIONPADDING: {
        if ("layout/item_permission_padding_0".equals(tag)) {
          return new ItemPermissionPaddingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permission_padding is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERMISSIONTYPE: {
        if ("layout/item_permission_type_0".equals(tag)) {
          return new ItemPermissionTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permission_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRIMESERVICE: {
        if ("layout/item_prime_service_0".equals(tag)) {
          return new ItemPrimeServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_prime_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRIMESERVICEBANNER: {
        if ("layout/item_prime_service_banner_0".equals(tag)) {
          return new ItemPrimeServiceBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_prime_service_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERVICECARD: {
        if ("layout/item_service_card_0".equals(tag)) {
          return new ItemServiceCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_service_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMALLBANNER: {
        if ("layout/item_small_banner_0".equals(tag)) {
          return new ItemSmallBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_small_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHIRDPARTLICENSE: {
        if ("layout/item_third_part_license_0".equals(tag)) {
          return new ItemThirdPartLicenseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_third_part_license is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMELINESELECTIPC: {
        if ("layout/item_timeline_select_ipc_0".equals(tag)) {
          return new ItemTimelineSelectIpcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timeline_select_ipc is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERPERMISSIONDETAIL: {
        if ("layout/item_user_permission_detail_0".equals(tag)) {
          return new ItemUserPermissionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_permission_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTALERTSERVICECARD: {
        if ("layout/layout_alert_service_card_0".equals(tag)) {
          return new LayoutAlertServiceCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_alert_service_card is invalid. Received: " + tag);
      }
      // The "2" in this layout's name sits before the suffix, so the tag that matches is
      // "layout/layout_alert_service_card2_0". The unsuffixed card (id 127) has its own case just
      // above, and each rejects the other's tag.
      case  LAYOUT_LAYOUTALERTSERVICECARD2: {
        if ("layout/layout_alert_service_card2_0".equals(tag)) {
          return new LayoutAlertServiceCard2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_alert_service_card2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCLOUDSTORAGESERVICECARD: {
        if ("layout/layout_cloud_storage_service_card_0".equals(tag)) {
          return new LayoutCloudStorageServiceCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cloud_storage_service_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDSCAMMULTIPLAYLISTMENU: {
        if ("layout/layout_dscam_multi_play_list_menu_0".equals(tag)) {
          return new LayoutDscamMultiPlayListMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dscam_multi_play_list_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGIFTVIEW: {
        if ("layout/layout_gift_view_0".equals(tag)) {
          return new LayoutGiftViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gift_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINDEVICESTATUEVIEW: {
        if ("layout/layout_main_device_statue_view_0".equals(tag)) {
          return new LayoutMainDeviceStatueViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_device_statue_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENURECORDTIMELINEACTION: {
        if ("layout/layout_menu_record_time_line_action_0".equals(tag)) {
          return new LayoutMenuRecordTimeLineActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_record_time_line_action is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENURECORDTIMELINECOMMON: {
        if ("layout/layout_menu_record_time_line_common_0".equals(tag)) {
          return new LayoutMenuRecordTimeLineCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_record_time_line_common is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREEN: {
        if ("layout/layout_menu_record_time_line_full_screen_0".equals(tag)) {
          return new LayoutMenuRecordTimeLineFullScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_record_time_line_full_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREENSELECTDATE: {
        if ("layout/layout_menu_record_time_line_full_screen_select_date_0".equals(tag)) {
          return new LayoutMenuRecordTimeLineFullScreenSelectDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_record_time_line_full_screen_select_date is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREENSELECTIPC: {
        if ("layout/layout_menu_record_time_line_full_screen_select_ipc_0".equals(tag)) {
          return new LayoutMenuRecordTimeLineFullScreenSelectIpcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_record_time_line_full_screen_select_ipc is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREENSELECTTIME: {
        if ("layout/layout_menu_record_time_line_full_screen_select_time_0".equals(tag)) {
          return new LayoutMenuRecordTimeLineFullScreenSelectTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_record_time_line_full_screen_select_time is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREENTIMERULER: {
        if ("layout/layout_menu_record_time_line_full_screen_timeruler_0".equals(tag)) {
          return new LayoutMenuRecordTimeLineFullScreenTimerulerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_record_time_line_full_screen_timeruler is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENURECORDTIMELINEHALFSCREEN: {
        if ("layout/layout_menu_record_time_line_half_screen_0".equals(tag)) {
          return new LayoutMenuRecordTimeLineHalfScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_record_time_line_half_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENURECORDTIMELINETITTLE: {
        if ("layout/layout_menu_record_time_line_tittle_0".equals(tag)) {
          return new LayoutMenuRecordTimeLineTittleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_record_time_line_tittle is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENURECORDTIMELINEVIDEO: {
        if ("layout/layout_menu_record_time_line_video_0".equals(tag)) {
          return new LayoutMenuRecordTimeLineVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_record_time_line_video is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSIMWRONG: {
        if ("layout/layout_sim_wrong_0".equals(tag)) {
          return new LayoutSimWrongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sim_wrong is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOOLBARTAB: {
        if ("layout/layout_toolbar_tab_0".equals(tag)) {
          return new LayoutToolbarTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVOLUMECONTROLER: {
        if ("layout/layout_volume_controler_0".equals(tag)) {
          return new LayoutVolumeControlerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_volume_controler is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINFRAGMENTCONTENT: {
        if ("layout/main_fragment_content_0".equals(tag)) {
          return new MainFragmentContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_content is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINFRAGMENTEMPTY: {
        if ("layout/main_fragment_empty_0".equals(tag)) {
          return new MainFragmentEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINFRAGMENTNEW: {
        if ("layout/main_fragment_new_0".equals(tag)) {
          return new MainFragmentNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_new is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINFRAGMENTPANELTITTLEBAR: {
        if ("layout/main_fragment_panel_tittle_bar_0".equals(tag)) {
          return new MainFragmentPanelTittleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_panel_tittle_bar is invalid. Received: " + tag);
      }
      // Last case of the third block (id 150). The closing brace after it ends the switch, so for
      // any internal id outside 101 to 150 control drops to the null return below.
      case  LAYOUT_MAINFRAGMENTTITTLEBAR: {
        if ("layout/main_fragment_tittle_bar_0".equals(tag)) {
          return new MainFragmentTittleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment_tittle_bar is invalid. Received: " + tag);
      }
    }
    // Returns null for an id without a case in this block, the same as the other helpers.
    return null;
  }

  /**
   * Fourth and last helper, covering internal ids 151 to 162. It has twelve cases where the others
   * have fifty. A new layout whose name sorts after every current name would normally get id 163
   * and a case here, plus a matching label in getDataBinder's last group.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of the last block (id 151). getDataBinder sends it here because its label is in
      // the group right before the internalGetViewDataBinding3 call.
      case  LAYOUT_MODIFYPLUGSLAYOUT: {
        if ("layout/modify_plugs_layout_0".equals(tag)) {
          return new ModifyPlugsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for modify_plugs_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MODIFYTUYALAYOUT: {
        if ("layout/modify_tuya_layout_0".equals(tag)) {
          return new ModifyTuyaLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for modify_tuya_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SCANNERLAYOUT: {
        if ("layout/scanner_layout_0".equals(tag)) {
          return new ScannerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scanner_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SMARTPLUGINGRIDITEM: {
        if ("layout/smart_plugin_grid_item_0".equals(tag)) {
          return new SmartPluginGridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for smart_plugin_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMEZONELAYOUT: {
        if ("layout/time_zone_layout_0".equals(tag)) {
          return new TimeZoneLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for time_zone_layout is invalid. Received: " + tag);
      }
      // The two time-zone layouts (ids 155 and 156) are told apart by their full tag strings. The
      // "2" in the name comes before the suffix, so "layout/time_zone_layout2_0" is the only tag
      // this case accepts.
      case  LAYOUT_TIMEZONELAYOUT2: {
        if ("layout/time_zone_layout2_0".equals(tag)) {
          return new TimeZoneLayout2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for time_zone_layout2 is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMERPICKER2: {
        if ("layout/timer_picker2_0".equals(tag)) {
          return new TimerPicker2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_picker2 is invalid. Received: " + tag);
      }
      case  LAYOUT_TUYACOLORLIGHTSETTTINGLAYOUT: {
        if ("layout/tuya_color_light_settting_layout_0".equals(tag)) {
          return new TuyaColorLightSetttingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tuya_color_light_settting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TUYACOLORMODESETTINGLAYOUT: {
        if ("layout/tuya_color_mode_setting_layout_0".equals(tag)) {
          return new TuyaColorModeSettingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tuya_color_mode_setting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TUYAWHITEMODESETTINGLAYOUT: {
        if ("layout/tuya_white_mode_setting_layout_0".equals(tag)) {
          return new TuyaWhiteModeSettingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tuya_white_mode_setting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMENURECORDSELECTDATE: {
        if ("layout/view_menu_record_select_date_0".equals(tag)) {
          return new ViewMenuRecordSelectDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_menu_record_select_date is invalid. Received: " + tag);
      }
      // Final case of the whole mapper (id 162). Its tag literal, its key in InnerLayoutIdLookup
      // and its put in the lookup table all spell the layout the same way, which lets getLayoutId
      // and getDataBinder agree on it.
      case  LAYOUT_VIEWMENURECORDSELECTTIME: {
        if ("layout/view_menu_record_select_time_0".equals(tag)) {
          return new ViewMenuRecordSelectTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_menu_record_select_time is invalid. Received: " + tag);
      }
    }
    // Same null-on-miss ending as the other three helpers.
    return null;
  }

  /**
   * Main entry point for a single root view. It turns the caller's R.layout value into an internal
   * id, requires a tag for known layouts, and sends the call to the helper that holds that id. For
   * a layout outside this mapper it returns null without reading the tag. An unknown layout passed
   * with an untagged view therefore yields null rather than an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown key, SparseIntArray.get returns its default of 0, so a layout this mapper
    // does not know arrives here as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value above zero means the layout is one of the 162 handled here. Only then does the tag
    // matter.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the helper, which compares it against the expected
      // string for this id.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout on an untagged view fails here with a plain RuntimeException, not
        // IllegalArgumentException. Code that catches only IllegalArgumentException, the type a
        // helper throws for a wrong tag, will not catch this one.
        throw new RuntimeException("view must have a tag");
      }
      // Labels are grouped in blocks that each end in a single helper call, so every label in a
      // block shares that call. The block an id is listed in decides which helper runs, and that
      // helper must hold a case for the id.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDSCAMMULTIPLAYER:
        case  LAYOUT_ACTIVITYDSCAMV006FULLPLAY:
        case  LAYOUT_ACTIVITYDSDOORBELLFULLPLAY:
        case  LAYOUT_ACTIVITYDSDOORBELLPLAYFOCUSMODE:
        case  LAYOUT_ACTIVITYIAPROOT:
        case  LAYOUT_ACTIVITYIPCSOSRECORDIJKPLAYER:
        case  LAYOUT_ACTIVITYIPCSOSRECORDIJKPLAYER2:
        case  LAYOUT_ACTIVITYMOTIONRECORDDOWNLOADLIST:
        case  LAYOUT_ACTIVITYMOTIONRECORDTIMELINEPLAYER:
        case  LAYOUT_ADDTUYA:
        case  LAYOUT_BLESTEPSCANDEVICELAYOUT:
        case  LAYOUT_CHOOSEPHONEZONEITEM2:
        case  LAYOUT_CHOOSEPHONEZONELAYOUT:
        case  LAYOUT_COMMONTITLEBAR:
        case  LAYOUT_DEVICESETTINGLAYOUT:
        case  LAYOUT_DIALOGBETAUSERCLOUDINVITESUCCESS:
        case  LAYOUT_DIALOGCOMMONPERMISSION:
        case  LAYOUT_DIALOGDSCAMGUIIIDETIP:
        case  LAYOUT_DIALOGHUEAUTH:
        case  LAYOUT_DIALOGIPCALERTEXHAUSTEDPUSH:
        case  LAYOUT_DIALOGMOTIONDETECTEDPUSH:
        case  LAYOUT_DIALOGMOTIONDETECTEDPUSHLAND:
        case  LAYOUT_DIALOGRECORDSELECTDATE:
        case  LAYOUT_DIALOGRECORDSELECTIPC:
        case  LAYOUT_DIALOGRECORDSELECTTIME:
        case  LAYOUT_DSCAMIPCLAYOUT:
        case  LAYOUT_EDITTUYAWIFI:
        case  LAYOUT_FRAGMENTACCOUNT:
        case  LAYOUT_FRAGMENTADDCHIME:
        case  LAYOUT_FRAGMENTADDDSCAMCONFIG:
        case  LAYOUT_FRAGMENTADDDSDOORBELLSETNAME:
        case  LAYOUT_FRAGMENTADDMORE:
        case  LAYOUT_FRAGMENTADDMORETABCONTENT:
        case  LAYOUT_FRAGMENTADDMORETABROOT:
        case  LAYOUT_FRAGMENTARMRULES:
        case  LAYOUT_FRAGMENTBASESCROLLTITTLE:
        case  LAYOUT_FRAGMENTBASEVERIFYCODE:
        case  LAYOUT_FRAGMENTBETAUSERCLOUDINVITEINPUTEMAIL:
        case  LAYOUT_FRAGMENTBETAUSERCLUBINVITATION:
        case  LAYOUT_FRAGMENTBUYIPC:
        case  LAYOUT_FRAGMENTCHIMESETTING:
        case  LAYOUT_FRAGMENTCHIMESLIST:
        case  LAYOUT_FRAGMENTCLOUDSTORAGEORDERLIST:
        case  LAYOUT_FRAGMENTCREATEFAMILY:
        case  LAYOUT_FRAGMENTDEVICESTATUSDETAIL:
        case  LAYOUT_FRAGMENTDOORSENSORALWAYSPUSHSETTING:
        case  LAYOUT_FRAGMENTDSCAMADVANCESETTING:
        case  LAYOUT_FRAGMENTDSCAMFLIP:
        case  LAYOUT_FRAGMENTDSCAMIPCSDCARD:
        case  LAYOUT_FRAGMENTDSCAMIPCSETTING:
          // Ids 1 to 50 return here. For example, fragment_account's 28 reaches
          // internalGetViewDataBinding0 and comes back as a FragmentAccountBindingImpl or an
          // exception.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        case  LAYOUT_FRAGMENTDSCAMMOTIONDETECTION:
        case  LAYOUT_FRAGMENTDSCAMMOTIONDETECTIONACC:
        case  LAYOUT_FRAGMENTDSCAMMOTIONDETECTIONCONSETTING:
        case  LAYOUT_FRAGMENTDSCAMMOTIONDETECTIONRANGE:
        case  LAYOUT_FRAGMENTDSCAMSDCARDVIDEOFILES:
        case  LAYOUT_FRAGMENTDSCAMTIPCONTENT:
        case  LAYOUT_FRAGMENTDSCAMTIPEXTENDBATTERYLIFE:
        case  LAYOUT_FRAGMENTDSCAMTIPIMPROVEACCURACY:
        case  LAYOUT_FRAGMENTDSCAMTIPSOLARCHARGE:
        case  LAYOUT_FRAGMENTDSCAMUPGRADE:
        case  LAYOUT_FRAGMENTDSCAMUSERGUIDE:
        case  LAYOUT_FRAGMENTDSCAMVIDEOLIST:
        case  LAYOUT_FRAGMENTDSDOORBELLADVANCESETTING:
        case  LAYOUT_FRAGMENTDSDOORBELLSETTING:
        case  LAYOUT_FRAGMENTEVENTLIST:
        case  LAYOUT_FRAGMENTEVENTLISTSETTING:
        case  LAYOUT_FRAGMENTFORGETPWD:
        case  LAYOUT_FRAGMENTHEARTLAIIPCADVANCESETTTING:
        case  LAYOUT_FRAGMENTHEARTLAICONTINUOUSRECORD:
        case  LAYOUT_FRAGMENTHEARTLAIMOTIONDETECTION:
        case  LAYOUT_FRAGMENTHUELIGHTCONTROL:
        case  LAYOUT_FRAGMENTHUELIGHTLIST:
        case  LAYOUT_FRAGMENTHUESCAN:
        case  LAYOUT_FRAGMENTIPCALERTSERVICESETTING:
        case  LAYOUT_FRAGMENTIPCCLOUDSTORAGE:
        case  LAYOUT_FRAGMENTIPCCLOUDSTORAGESERVICE:
        case  LAYOUT_FRAGMENTIPCCLOUDSTORAGESERVICERENEW:
        case  LAYOUT_FRAGMENTIPCLISTNEW:
        case  LAYOUT_FRAGMENTIPCSETTING:
        case  LAYOUT_FRAGMENTIPCSUBSCRIPTION:
        case  LAYOUT_FRAGMENTLOGINNEW:
        case  LAYOUT_FRAGMENTMODIFYHUE:
        case  LAYOUT_FRAGMENTPANELDEBUGMODE:
        case  LAYOUT_FRAGMENTPRIMESERVICES:
        case  LAYOUT_FRAGMENTSIGNUPNEW:
        case  LAYOUT_FRAGMENTSIMPLEINPUT:
        case  LAYOUT_FRAGMENTTHIRDPARTLICENSE:
        case  LAYOUT_FRAGMENTUSERPERMISSIONDESCRIPTION:
        case  LAYOUT_HEARTLAIIPCSETTTINGLAYOUT:
        case  LAYOUT_IPCWIFISETTING:
        case  LAYOUT_ITEMADDMORECONTENTBOTTOM:
        case  LAYOUT_ITEMADDMORECONTENTMORE:
        case  LAYOUT_ITEMADDMORECONTENTPLUGIN:
        case  LAYOUT_ITEMADDMORECONTENTSCENE:
        case  LAYOUT_ITEMADDMORECONTENTTITTLE:
        case  LAYOUT_ITEMADDITIONPACK:
        case  LAYOUT_ITEMBINDING1:
        case  LAYOUT_ITEMCHIMEITEM:
        case  LAYOUT_ITEMCLOUDSTORAGEFUNCTION:
        case  LAYOUT_ITEMCLOUDSTORAGEORDER:
          // Ids 51 to 100 return here. For example, 97 goes to internalGetViewDataBinding1, which
          // tests for "layout/item_binding1_0".
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        case  LAYOUT_ITEMCLOUDSTORAGEPLAN:
        case  LAYOUT_ITEMCLOUDSTORAGEPLANTITLE:
        case  LAYOUT_ITEMCLOUDSTORAGERENEWDEVICE:
        case  LAYOUT_ITEMDEVICESETTINGDEVICER:
        case  LAYOUT_ITEMDEVICESETTINGMEMBERMANAGE:
        case  LAYOUT_ITEMDEVICESETTINGPLUG:
        case  LAYOUT_ITEMDEVICESETTINGTITLE:
        case  LAYOUT_ITEMDSCAMMULTIPLAYPREVIEW:
        case  LAYOUT_ITEMDSCAMTIPCLICKABLECENTER:
        case  LAYOUT_ITEMDSCAMTIPCLICKABLELEFT:
        case  LAYOUT_ITEMDSCAMTIPCONTENTWITHTITTLE:
        case  LAYOUT_ITEMDSCAMTIPIMAGE:
        case  LAYOUT_ITEMGIFTCARD:
        case  LAYOUT_ITEMMAINBANNER:
        case  LAYOUT_ITEMMONTHLYPLAN:
        case  LAYOUT_ITEMMOTIONRECORDDOWNLOAD:
        case  LAYOUT_ITEMPERMISSIONGROUP:
        case  LAYOUT_ITEMPERMISSIONPADDING:
        case  LAYOUT_ITEMPERMISSIONTYPE:
        case  LAYOUT_ITEMPRIMESERVICE:
        case  LAYOUT_ITEMPRIMESERVICEBANNER:
        case  LAYOUT_ITEMSERVICECARD:
        case  LAYOUT_ITEMSMALLBANNER:
        case  LAYOUT_ITEMTHIRDPARTLICENSE:
        case  LAYOUT_ITEMTIMELINESELECTIPC:
        case  LAYOUT_ITEMUSERPERMISSIONDETAIL:
        case  LAYOUT_LAYOUTALERTSERVICECARD:
        case  LAYOUT_LAYOUTALERTSERVICECARD2:
        case  LAYOUT_LAYOUTCLOUDSTORAGESERVICECARD:
        case  LAYOUT_LAYOUTDSCAMMULTIPLAYLISTMENU:
        case  LAYOUT_LAYOUTGIFTVIEW:
        case  LAYOUT_LAYOUTMAINDEVICESTATUEVIEW:
        case  LAYOUT_LAYOUTMENURECORDTIMELINEACTION:
        case  LAYOUT_LAYOUTMENURECORDTIMELINECOMMON:
        case  LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREEN:
        case  LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREENSELECTDATE:
        case  LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREENSELECTIPC:
        case  LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREENSELECTTIME:
        case  LAYOUT_LAYOUTMENURECORDTIMELINEFULLSCREENTIMERULER:
        case  LAYOUT_LAYOUTMENURECORDTIMELINEHALFSCREEN:
        case  LAYOUT_LAYOUTMENURECORDTIMELINETITTLE:
        case  LAYOUT_LAYOUTMENURECORDTIMELINEVIDEO:
        case  LAYOUT_LAYOUTSIMWRONG:
        case  LAYOUT_LAYOUTTOOLBARTAB:
        case  LAYOUT_LAYOUTVOLUMECONTROLER:
        case  LAYOUT_MAINFRAGMENTCONTENT:
        case  LAYOUT_MAINFRAGMENTEMPTY:
        case  LAYOUT_MAINFRAGMENTNEW:
        case  LAYOUT_MAINFRAGMENTPANELTITTLEBAR:
        case  LAYOUT_MAINFRAGMENTTITTLEBAR:
          // Ids 101 to 150 return here. For example, 101 (item_cloud_storage_plan) reaches
          // internalGetViewDataBinding2's opening case.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        case  LAYOUT_MODIFYPLUGSLAYOUT:
        case  LAYOUT_MODIFYTUYALAYOUT:
        case  LAYOUT_SCANNERLAYOUT:
        case  LAYOUT_SMARTPLUGINGRIDITEM:
        case  LAYOUT_TIMEZONELAYOUT:
        case  LAYOUT_TIMEZONELAYOUT2:
        case  LAYOUT_TIMERPICKER2:
        case  LAYOUT_TUYACOLORLIGHTSETTTINGLAYOUT:
        case  LAYOUT_TUYACOLORMODESETTINGLAYOUT:
        case  LAYOUT_TUYAWHITEMODESETTINGLAYOUT:
        case  LAYOUT_VIEWMENURECORDSELECTDATE:
        case  LAYOUT_VIEWMENURECORDSELECTTIME:
          // Ids 151 to 162 return here, through the short fourth helper.
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the lookup gave 0 (the layout is not in this mapper) or when a positive id is
    // missing from every label list above. In both cases the caller gets null rather than an
    // exception.
    return null;
  }

  /**
   * The overload that receives several root views. It follows the same lookup and tag check as the
   * single-view form, but reads the tag only from the first view in the array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup. That is what makes views[0] below
    // valid, since the array has at least one element past this point.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and same rule as the single-view form: 0 means the layout is not one of these
    // 162.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on the other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view form, a known layout whose first view has no tag throws
        // RuntimeException.
        throw new RuntimeException("view must have a tag");
      }
      // None of this mapper's layouts is listed in this switch. For a known layout with a tagged
      // first view, control therefore passes through it and reaches the null return below.
      switch(localizedLayoutId) {
      }
    }
    // Every path that neither returned early nor threw ends in null here.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout value, using the same "layout/<name>_0"
   * strings the helpers compare against. It returns 0 for null or unknown tags, so 0 is the "not
   * found" value on both sides of this mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before InnerLayoutIdLookup is touched, so that nested class is not
    // loaded for a null call.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys loads that nested class and runs its static
    // block. The JVM runs that block only once, even if several threads call this method at the
    // same time. HashMap.get returns null for any string that is not one of the 162 keys.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional has type int, and tmpVal is unboxed only on the non-null branch, so a miss
    // gives 0 instead of a NullPointerException. For example, "layout/fragment_account_0" gives
    // R.layout.fragment_account, while "layout/fragment_account" without the suffix gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns one of the small integer ids 0 to 3 into its name through InnerBrLookup. For any other
   * id it returns null, and it never returns an empty string.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. For example, 2 gives "itemClick", 3 gives
    // "model", and 4 or -1 give null. Callers must handle that null themselves.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers whose layouts sit outside this one: the androidx base adapters mapper
   * and one mapper from each of two other packages. A new list with new mapper instances is built
   * on every call, so callers cannot change any state that this class keeps.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three add calls below, so the list's backing array does not
    // grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // This mapper comes from the androidx data binding library itself. The other two come from
    // packages in the same program, and each must exist on the classpath under exactly the name
    // given or this method fails when it runs.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.syvazo.plugin.widget.DataBinderMapperImpl());
    result.add(new com.lorrarel.bridge.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table used by convertBrIdToString. As a nested static class it is
   * loaded only when that method first reads sKeys, so apps that never call it never build the
   * table.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 4 for the four puts below, keyed by int so that lookups avoid boxing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // The keys run from 0 to 3 with no gap. An id added elsewhere in the program without a
      // matching put here makes convertBrIdToString return null for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "childClick");
      sKeys.put(2, "itemClick");
      sKeys.put(3, "model");
    }
  }

  /**
   * Holder for the tag-to-layout map behind getLayoutId. It is loaded lazily on the first non-null
   * call to that method, and its 162 entries must stay the same set as the tag literals in the
   * four helpers.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 162 makes HashMap round its table up to 256 slots, with a resize
     * threshold of 256 × 0.75 = 192. The 162 puts below therefore fit without any rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(162);

    static {
      // Each key is the exact tag string the matching helper case checks for, and each value is
      // the R.layout key used in INTERNAL_LAYOUT_ID_LOOKUP. A typo in either part breaks
      // getLayoutId for that layout while getDataBinder keeps working, because the two paths do
      // not share these strings.
      sKeys.put("layout/activity_dscam_multi_player_0", R.layout.activity_dscam_multi_player);
      sKeys.put("layout/activity_dscam_v006_fullplay_0", R.layout.activity_dscam_v006_fullplay);
      sKeys.put("layout/activity_dsdoorbell_fullplay_0", R.layout.activity_dsdoorbell_fullplay);
      sKeys.put("layout/activity_dsdoorbell_play_focus_mode_0", R.layout.activity_dsdoorbell_play_focus_mode);
      sKeys.put("layout/activity_iap_root_0", R.layout.activity_iap_root);
      sKeys.put("layout/activity_ipc_sos_record_ijkplayer_0", R.layout.activity_ipc_sos_record_ijkplayer);
      sKeys.put("layout/activity_ipc_sos_record_ijkplayer2_0", R.layout.activity_ipc_sos_record_ijkplayer2);
      sKeys.put("layout/activity_motion_record_download_list_0", R.layout.activity_motion_record_download_list);
      sKeys.put("layout/activity_motion_record_timeline_player_0", R.layout.activity_motion_record_timeline_player);
      sKeys.put("layout/add_tuya_0", R.layout.add_tuya);
      sKeys.put("layout/ble_step_scan_device_layout_0", R.layout.ble_step_scan_device_layout);
      sKeys.put("layout/choose_phone_zone_item2_0", R.layout.choose_phone_zone_item2);
      sKeys.put("layout/choose_phone_zone_layout_0", R.layout.choose_phone_zone_layout);
      sKeys.put("layout/common_title_bar_0", R.layout.common_title_bar);
      sKeys.put("layout/device_setting_layout_0", R.layout.device_setting_layout);
      sKeys.put("layout/dialog_beta_user_cloud_invite_success_0", R.layout.dialog_beta_user_cloud_invite_success);
      sKeys.put("layout/dialog_common_permission_0", R.layout.dialog_common_permission);
      sKeys.put("layout/dialog_dscam_guiiide_tip_0", R.layout.dialog_dscam_guiiide_tip);
      sKeys.put("layout/dialog_hue_auth_0", R.layout.dialog_hue_auth);
      sKeys.put("layout/dialog_ipc_alert_exhausted_push_0", R.layout.dialog_ipc_alert_exhausted_push);
      sKeys.put("layout/dialog_motion_detected_push_0", R.layout.dialog_motion_detected_push);
      sKeys.put("layout/dialog_motion_detected_push_land_0", R.layout.dialog_motion_detected_push_land);
      sKeys.put("layout/dialog_record_select_date_0", R.layout.dialog_record_select_date);
      sKeys.put("layout/dialog_record_select_ipc_0", R.layout.dialog_record_select_ipc);
      sKeys.put("layout/dialog_record_select_time_0", R.layout.dialog_record_select_time);
      sKeys.put("layout/dscam_ipc_layout_0", R.layout.dscam_ipc_layout);
      sKeys.put("layout/edit_tuya_wifi_0", R.layout.edit_tuya_wifi);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_add_chime_0", R.layout.fragment_add_chime);
      sKeys.put("layout/fragment_add_dscam_config_0", R.layout.fragment_add_dscam_config);
      sKeys.put("layout/fragment_add_dsdoorbell_setname_0", R.layout.fragment_add_dsdoorbell_setname);
      sKeys.put("layout/fragment_add_more_0", R.layout.fragment_add_more);
      sKeys.put("layout/fragment_add_more_tab_content_0", R.layout.fragment_add_more_tab_content);
      sKeys.put("layout/fragment_add_more_tab_root_0", R.layout.fragment_add_more_tab_root);
      sKeys.put("layout/fragment_arm_rules_0", R.layout.fragment_arm_rules);
      sKeys.put("layout/fragment_base_scroll_tittle_0", R.layout.fragment_base_scroll_tittle);
      sKeys.put("layout/fragment_base_verify_code_0", R.layout.fragment_base_verify_code);
      sKeys.put("layout/fragment_beta_user_cloud_invite_input_email_0", R.layout.fragment_beta_user_cloud_invite_input_email);
      sKeys.put("layout/fragment_beta_user_club_invitation_0", R.layout.fragment_beta_user_club_invitation);
      sKeys.put("layout/fragment_buy_ipc_0", R.layout.fragment_buy_ipc);
      sKeys.put("layout/fragment_chime_setting_0", R.layout.fragment_chime_setting);
      sKeys.put("layout/fragment_chimes_list_0", R.layout.fragment_chimes_list);
      sKeys.put("layout/fragment_cloud_storage_order_list_0", R.layout.fragment_cloud_storage_order_list);
      sKeys.put("layout/fragment_create_family_0", R.layout.fragment_create_family);
      sKeys.put("layout/fragment_device_status_detail_0", R.layout.fragment_device_status_detail);
      sKeys.put("layout/fragment_door_sensor_always_push_setting_0", R.layout.fragment_door_sensor_always_push_setting);
      sKeys.put("layout/fragment_dscam_advance_setting_0", R.layout.fragment_dscam_advance_setting);
      sKeys.put("layout/fragment_dscam_flip_0", R.layout.fragment_dscam_flip);
      sKeys.put("layout/fragment_dscam_ipc_sdcard_0", R.layout.fragment_dscam_ipc_sdcard);
      sKeys.put("layout/fragment_dscam_ipc_setting_0", R.layout.fragment_dscam_ipc_setting);
      sKeys.put("layout/fragment_dscam_motion_detection_0", R.layout.fragment_dscam_motion_detection);
      sKeys.put("layout/fragment_dscam_motion_detection_acc_0", R.layout.fragment_dscam_motion_detection_acc);
      sKeys.put("layout/fragment_dscam_motion_detection_con_setting_0", R.layout.fragment_dscam_motion_detection_con_setting);
      sKeys.put("layout/fragment_dscam_motion_detection_range_0", R.layout.fragment_dscam_motion_detection_range);
      sKeys.put("layout/fragment_dscam_sdcard_video_files_0", R.layout.fragment_dscam_sdcard_video_files);
      sKeys.put("layout/fragment_dscam_tip_content_0", R.layout.fragment_dscam_tip_content);
      sKeys.put("layout/fragment_dscam_tip_extend_battery_life_0", R.layout.fragment_dscam_tip_extend_battery_life);
      sKeys.put("layout/fragment_dscam_tip_improve_accuracy_0", R.layout.fragment_dscam_tip_improve_accuracy);
      sKeys.put("layout/fragment_dscam_tip_solar_charge_0", R.layout.fragment_dscam_tip_solar_charge);
      sKeys.put("layout/fragment_dscam_upgrade_0", R.layout.fragment_dscam_upgrade);
      sKeys.put("layout/fragment_dscam_user_guide_0", R.layout.fragment_dscam_user_guide);
      sKeys.put("layout/fragment_dscam_video_list_0", R.layout.fragment_dscam_video_list);
      sKeys.put("layout/fragment_dsdoorbell_advance_setting_0", R.layout.fragment_dsdoorbell_advance_setting);
      sKeys.put("layout/fragment_dsdoorbell_setting_0", R.layout.fragment_dsdoorbell_setting);
      sKeys.put("layout/fragment_event_list_0", R.layout.fragment_event_list);
      sKeys.put("layout/fragment_event_list_setting_0", R.layout.fragment_event_list_setting);
      sKeys.put("layout/fragment_forget_pwd_0", R.layout.fragment_forget_pwd);
      sKeys.put("layout/fragment_heart_lai_ipc_advance_settting_0", R.layout.fragment_heart_lai_ipc_advance_settting);
      sKeys.put("layout/fragment_heartlai_continuous_record_0", R.layout.fragment_heartlai_continuous_record);
      sKeys.put("layout/fragment_heartlai_motion_detection_0", R.layout.fragment_heartlai_motion_detection);
      sKeys.put("layout/fragment_hue_light_control_0", R.layout.fragment_hue_light_control);
      sKeys.put("layout/fragment_hue_light_list_0", R.layout.fragment_hue_light_list);
      sKeys.put("layout/fragment_hue_scan_0", R.layout.fragment_hue_scan);
      sKeys.put("layout/fragment_ipc_alert_service_setting_0", R.layout.fragment_ipc_alert_service_setting);
      sKeys.put("layout/fragment_ipc_cloud_storage_0", R.layout.fragment_ipc_cloud_storage);
      sKeys.put("layout/fragment_ipc_cloud_storage_service_0", R.layout.fragment_ipc_cloud_storage_service);
      sKeys.put("layout/fragment_ipc_cloud_storage_service_renew_0", R.layout.fragment_ipc_cloud_storage_service_renew);
      sKeys.put("layout/fragment_ipc_list_new_0", R.layout.fragment_ipc_list_new);
      sKeys.put("layout/fragment_ipc_setting_0", R.layout.fragment_ipc_setting);
      sKeys.put("layout/fragment_ipc_subscription_0", R.layout.fragment_ipc_subscription);
      sKeys.put("layout/fragment_login_new_0", R.layout.fragment_login_new);
      sKeys.put("layout/fragment_modify_hue_0", R.layout.fragment_modify_hue);
      sKeys.put("layout/fragment_panel_debug_mode_0", R.layout.fragment_panel_debug_mode);
      sKeys.put("layout/fragment_prime_services_0", R.layout.fragment_prime_services);
      sKeys.put("layout/fragment_sign_up_new_0", R.layout.fragment_sign_up_new);
      sKeys.put("layout/fragment_simple_input_0", R.layout.fragment_simple_input);
      sKeys.put("layout/fragment_third_part_license_0", R.layout.fragment_third_part_license);
      sKeys.put("layout/fragment_user_permission_description_0", R.layout.fragment_user_permission_description);
      sKeys.put("layout/heart_lai_ipc_settting_layout_0", R.layout.heart_lai_ipc_settting_layout);
      sKeys.put("layout/ipc_wifi_setting_0", R.layout.ipc_wifi_setting);
      sKeys.put("layout/item_add_more_content_bottom_0", R.layout.item_add_more_content_bottom);
      sKeys.put("layout/item_add_more_content_more_0", R.layout.item_add_more_content_more);
      sKeys.put("layout/item_add_more_content_plugin_0", R.layout.item_add_more_content_plugin);
      sKeys.put("layout/item_add_more_content_scene_0", R.layout.item_add_more_content_scene);
      sKeys.put("layout/item_add_more_content_tittle_0", R.layout.item_add_more_content_tittle);
      sKeys.put("layout/item_addition_pack_0", R.layout.item_addition_pack);
      sKeys.put("layout/item_binding1_0", R.layout.item_binding1);
      sKeys.put("layout/item_chime_item_0", R.layout.item_chime_item);
      sKeys.put("layout/item_cloud_storage_function_0", R.layout.item_cloud_storage_function);
      sKeys.put("layout/item_cloud_storage_order_0", R.layout.item_cloud_storage_order);
      sKeys.put("layout/item_cloud_storage_plan_0", R.layout.item_cloud_storage_plan);
      sKeys.put("layout/item_cloud_storage_plan_title_0", R.layout.item_cloud_storage_plan_title);
      sKeys.put("layout/item_cloud_storage_renew_device_0", R.layout.item_cloud_storage_renew_device);
      sKeys.put("layout/item_device_setting_devicer_0", R.layout.item_device_setting_devicer);
      sKeys.put("layout/item_device_setting_member_manage_0", R.layout.item_device_setting_member_manage);
      sKeys.put("layout/item_device_setting_plug_0", R.layout.item_device_setting_plug);
      sKeys.put("layout/item_device_setting_title_0", R.layout.item_device_setting_title);
      sKeys.put("layout/item_dscam_multi_play_preview_0", R.layout.item_dscam_multi_play_preview);
      sKeys.put("layout/item_dscam_tip_clickable_center_0", R.layout.item_dscam_tip_clickable_center);
      sKeys.put("layout/item_dscam_tip_clickable_left_0", R.layout.item_dscam_tip_clickable_left);
      sKeys.put("layout/item_dscam_tip_content_with_tittle_0", R.layout.item_dscam_tip_content_with_tittle);
      sKeys.put("layout/item_dscam_tip_image_0", R.layout.item_dscam_tip_image);
      sKeys.put("layout/item_gift_card_0", R.layout.item_gift_card);
      sKeys.put("layout/item_main_banner_0", R.layout.item_main_banner);
      sKeys.put("layout/item_monthly_plan_0", R.layout.item_monthly_plan);
      sKeys.put("layout/item_motion_record_download_0", R.layout.item_motion_record_download);
      sKeys.put("layout/item_permission_group_0", R.layout.item_permission_group);
      sKeys.put("layout/item_permission_padding_0", R.layout.item_permission_padding);
      sKeys.put("layout/item_permission_type_0", R.layout.item_permission_type);
      sKeys.put("layout/item_prime_service_0", R.layout.item_prime_service);
      sKeys.put("layout/item_prime_service_banner_0", R.layout.item_prime_service_banner);
      sKeys.put("layout/item_service_card_0", R.layout.item_service_card);
      sKeys.put("layout/item_small_banner_0", R.layout.item_small_banner);
      sKeys.put("layout/item_third_part_license_0", R.layout.item_third_part_license);
      sKeys.put("layout/item_timeline_select_ipc_0", R.layout.item_timeline_select_ipc);
      sKeys.put("layout/item_user_permission_detail_0", R.layout.item_user_permission_detail);
      sKeys.put("layout/layout_alert_service_card_0", R.layout.layout_alert_service_card);
      sKeys.put("layout/layout_alert_service_card2_0", R.layout.layout_alert_service_card2);
      sKeys.put("layout/layout_cloud_storage_service_card_0", R.layout.layout_cloud_storage_service_card);
      sKeys.put("layout/layout_dscam_multi_play_list_menu_0", R.layout.layout_dscam_multi_play_list_menu);
      sKeys.put("layout/layout_gift_view_0", R.layout.layout_gift_view);
      sKeys.put("layout/layout_main_device_statue_view_0", R.layout.layout_main_device_statue_view);
      sKeys.put("layout/layout_menu_record_time_line_action_0", R.layout.layout_menu_record_time_line_action);
      sKeys.put("layout/layout_menu_record_time_line_common_0", R.layout.layout_menu_record_time_line_common);
      sKeys.put("layout/layout_menu_record_time_line_full_screen_0", R.layout.layout_menu_record_time_line_full_screen);
      sKeys.put("layout/layout_menu_record_time_line_full_screen_select_date_0", R.layout.layout_menu_record_time_line_full_screen_select_date);
      sKeys.put("layout/layout_menu_record_time_line_full_screen_select_ipc_0", R.layout.layout_menu_record_time_line_full_screen_select_ipc);
      sKeys.put("layout/layout_menu_record_time_line_full_screen_select_time_0", R.layout.layout_menu_record_time_line_full_screen_select_time);
      sKeys.put("layout/layout_menu_record_time_line_full_screen_timeruler_0", R.layout.layout_menu_record_time_line_full_screen_timeruler);
      sKeys.put("layout/layout_menu_record_time_line_half_screen_0", R.layout.layout_menu_record_time_line_half_screen);
      sKeys.put("layout/layout_menu_record_time_line_tittle_0", R.layout.layout_menu_record_time_line_tittle);
      sKeys.put("layout/layout_menu_record_time_line_video_0", R.layout.layout_menu_record_time_line_video);
      sKeys.put("layout/layout_sim_wrong_0", R.layout.layout_sim_wrong);
      sKeys.put("layout/layout_toolbar_tab_0", R.layout.layout_toolbar_tab);
      sKeys.put("layout/layout_volume_controler_0", R.layout.layout_volume_controler);
      sKeys.put("layout/main_fragment_content_0", R.layout.main_fragment_content);
      sKeys.put("layout/main_fragment_empty_0", R.layout.main_fragment_empty);
      sKeys.put("layout/main_fragment_new_0", R.layout.main_fragment_new);
      sKeys.put("layout/main_fragment_panel_tittle_bar_0", R.layout.main_fragment_panel_tittle_bar);
      sKeys.put("layout/main_fragment_tittle_bar_0", R.layout.main_fragment_tittle_bar);
      sKeys.put("layout/modify_plugs_layout_0", R.layout.modify_plugs_layout);
      sKeys.put("layout/modify_tuya_layout_0", R.layout.modify_tuya_layout);
      sKeys.put("layout/scanner_layout_0", R.layout.scanner_layout);
      sKeys.put("layout/smart_plugin_grid_item_0", R.layout.smart_plugin_grid_item);
      sKeys.put("layout/time_zone_layout_0", R.layout.time_zone_layout);
      sKeys.put("layout/time_zone_layout2_0", R.layout.time_zone_layout2);
      sKeys.put("layout/timer_picker2_0", R.layout.timer_picker2);
      sKeys.put("layout/tuya_color_light_settting_layout_0", R.layout.tuya_color_light_settting_layout);
      sKeys.put("layout/tuya_color_mode_setting_layout_0", R.layout.tuya_color_mode_setting_layout);
      sKeys.put("layout/tuya_white_mode_setting_layout_0", R.layout.tuya_white_mode_setting_layout);
      sKeys.put("layout/view_menu_record_select_date_0", R.layout.view_menu_record_select_date);
      // Last of the 162 keys. It pairs with id 162 in the lookup table and with the final case of
      // internalGetViewDataBinding3, closing the same set of layouts that the rest of the class
      // covers.
      sKeys.put("layout/view_menu_record_select_time_0", R.layout.view_menu_record_select_time);
    }
  }
}
