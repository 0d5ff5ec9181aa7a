/*
 * Builds the data-binding object for a view inflated from one of 68 app layouts, and answers the
 * reverse lookups the Android data-binding runtime asks a mapper for. A static SparseIntArray
 * first turns each R.layout resource id into a dense internal number from 1 to 68. getDataBinder
 * switches on that number, checks the root view's tag string and constructs the matching
 * BindingImpl, handing numbers above 50 to a second switch method. getLayoutId runs the
 * tag-to-layout direction through a lazily built HashMap, convertBrIdToString turns variable ids
 * into names, and collectDependencies adds the library's base adapters mapper. The tables are
 * written only in static initialisers, so the methods need no call order.
 */
package com.manage.activity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.databinding.ActCompareDetailsBindingImpl;
import com.manage.activity.databinding.ActCompareEditBindingImpl;
import com.manage.activity.databinding.ActComparesBindingImpl;
import com.manage.activity.databinding.ActEnergyBindingImpl;
import com.manage.activity.databinding.ActHistorycurveBindingImpl;
import com.manage.activity.databinding.ActLimitBindingImpl;
import com.manage.activity.databinding.ActLimiteditBindingImpl;
import com.manage.activity.databinding.ActLinkageConditionBindingImpl;
import com.manage.activity.databinding.ActListprojectBindingImpl;
import com.manage.activity.databinding.ActMacAlarmBindingImpl;
import com.manage.activity.databinding.ActMacMaintainBindingImpl;
import com.manage.activity.databinding.ActMacdetailsBindingImpl;
import com.manage.activity.databinding.ActMaclinelistBindingImpl;
import com.manage.activity.databinding.ActMaclistBindingImpl;
import com.manage.activity.databinding.ActMactotalBindingImpl;
import com.manage.activity.databinding.ActMaintainEditBindingImpl;
import com.manage.activity.databinding.ActProjectDetailsBindingImpl;
import com.manage.activity.databinding.ActRealloopBindingImpl;
import com.manage.activity.databinding.ActRealloopValveBindingImpl;
import com.manage.activity.databinding.ActScanBindingImpl;
import com.manage.activity.databinding.ActSecurityDetailsBindingImpl;
import com.manage.activity.databinding.ActSwitchBindingImpl;
import com.manage.activity.databinding.ActTslsetupBindingImpl;
import com.manage.activity.databinding.ActTslsetupSwyqBindingImpl;
import com.manage.activity.databinding.ActTslsetupWsdBindingImpl;
import com.manage.activity.databinding.AlarmDialogBindingImpl;
import com.manage.activity.databinding.AlarmLineDialogBindingImpl;
import com.manage.activity.databinding.EleContrastBindingImpl;
import com.manage.activity.databinding.EleDetailsBindingImpl;
import com.manage.activity.databinding.FmAlarmBindingImpl;
import com.manage.activity.databinding.FmHomeBindingImpl;
import com.manage.activity.databinding.FmIncMapBindingImpl;
import com.manage.activity.databinding.FmProjectBindingImpl;
import com.manage.activity.databinding.IncCurve1BindingImpl;
import com.manage.activity.databinding.IncCurve2BindingImpl;
import com.manage.activity.databinding.IncCurve3BindingImpl;
import com.manage.activity.databinding.IncCurve4BindingImpl;
import com.manage.activity.databinding.ItemChannelBindingImpl;
import com.manage.activity.databinding.ItemChannellistBindingImpl;
import com.manage.activity.databinding.ItemCommonBindingImpl;
import com.manage.activity.databinding.ItemCompareDetailBindingImpl;
import com.manage.activity.databinding.ItemComparesBindingImpl;
import com.manage.activity.databinding.ItemConfigure104BindingImpl;
import com.manage.activity.databinding.ItemConfigure112BindingImpl;
import com.manage.activity.databinding.ItemDevicelistBindingImpl;
import com.manage.activity.databinding.ItemFmAlarmBindingImpl;
import com.manage.activity.databinding.ItemFmProjectBindingImpl;
import com.manage.activity.databinding.ItemHistoryBindingImpl;
import com.manage.activity.databinding.ItemHistoryNameBindingImpl;
import com.manage.activity.databinding.ItemLinkageLalarmBindingImpl;
import com.manage.activity.databinding.ItemMacAlarmBindingImpl;
import com.manage.activity.databinding.ItemMaclineBindingImpl;
import com.manage.activity.databinding.ItemMactotalBindingImpl;
import com.manage.activity.databinding.ItemMaintainBindingImpl;
import com.manage.activity.databinding.ItemPmacListBindingImpl;
import com.manage.activity.databinding.ItemProjectlistBindingImpl;
import com.manage.activity.databinding.ItemRealloopBindingImpl;
import com.manage.activity.databinding.ItemSecurityAlarmBindingImpl;
import com.manage.activity.databinding.ItemSwitch1BindingImpl;
import com.manage.activity.databinding.ItemSwitchBindingImpl;
import com.manage.activity.databinding.ItemTslsetupWsdBindingImpl;
import com.manage.activity.databinding.MapPopupBindingImpl;
import com.manage.activity.databinding.Security1HeaderBindingImpl;
import com.manage.activity.databinding.Security2HeaderBindingImpl;
import com.manage.activity.databinding.Security3HeaderBindingImpl;
import com.manage.activity.databinding.Security5HeaderBindingImpl;
import com.manage.activity.databinding.Security6HeaderBindingImpl;
import com.manage.activity.databinding.TemperatureCellBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper and overrides its lookups; it has no instance fields, so separate
 * instances behave identically and share the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run densely from 1 to 68 in the order the layouts are listed. They start at 1
   * rather than 0 because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads
   * 0 as "not one of these layouts". A new layout needs a fresh number here, a put in the static
   * block, a case in one of the two switches and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTCOMPAREDETAILS = 1;

  private static final int LAYOUT_ACTCOMPAREEDIT = 2;

  private static final int LAYOUT_ACTCOMPARES = 3;

  private static final int LAYOUT_ACTENERGY = 4;

  private static final int LAYOUT_ACTHISTORYCURVE = 5;

  private static final int LAYOUT_ACTLIMIT = 6;

  private static final int LAYOUT_ACTLIMITEDIT = 7;

  private static final int LAYOUT_ACTLINKAGECONDITION = 8;

  private static final int LAYOUT_ACTLISTPROJECT = 9;

  private static final int LAYOUT_ACTMACALARM = 10;

  private static final int LAYOUT_ACTMACMAINTAIN = 11;

  private static final int LAYOUT_ACTMACDETAILS = 12;

  private static final int LAYOUT_ACTMACLINELIST = 13;

  private static final int LAYOUT_ACTMACLIST = 14;

  private static final int LAYOUT_ACTMACTOTAL = 15;

  private static final int LAYOUT_ACTMAINTAINEDIT = 16;

  private static final int LAYOUT_ACTPROJECTDETAILS = 17;

  private static final int LAYOUT_ACTREALLOOP = 18;

  private static final int LAYOUT_ACTREALLOOPVALVE = 19;

  private static final int LAYOUT_ACTSCAN = 20;

  private static final int LAYOUT_ACTSECURITYDETAILS = 21;

  private static final int LAYOUT_ACTSWITCH = 22;

  private static final int LAYOUT_ACTTSLSETUP = 23;

  private static final int LAYOUT_ACTTSLSETUPSWYQ = 24;

  /**
   * Last of the act_ layouts; numbers 26 to 37 go to the dialog, ele_, fm_ and inc_curve layouts,
   * and the item_ layouts begin at 38.
   */
  private static final int LAYOUT_ACTTSLSETUPWSD = 25;

  private static final int LAYOUT_ALARMDIALOG = 26;

  private static final int LAYOUT_ALARMLINEDIALOG = 27;

  private static final int LAYOUT_ELECONTRAST = 28;

  private static final int LAYOUT_ELEDETAILS = 29;

  private static final int LAYOUT_FMALARM = 30;

  private static final int LAYOUT_FMHOME = 31;

  private static final int LAYOUT_FMINCMAP = 32;

  private static final int LAYOUT_FMPROJECT = 33;

  /**
   * Numbers 34 to 37 go to the four inc_curve layouts in the order of the digit in their names.
   */
  private static final int LAYOUT_INCCURVE1 = 34;

  private static final int LAYOUT_INCCURVE2 = 35;

  private static final int LAYOUT_INCCURVE3 = 36;

  private static final int LAYOUT_INCCURVE4 = 37;

  private static final int LAYOUT_ITEMCHANNEL = 38;

  private static final int LAYOUT_ITEMCHANNELLIST = 39;

  private static final int LAYOUT_ITEMCOMMON = 40;

  private static final int LAYOUT_ITEMCOMPAREDETAIL = 41;

  private static final int LAYOUT_ITEMCOMPARES = 42;

  private static final int LAYOUT_ITEMCONFIGURE104 = 43;

  private static final int LAYOUT_ITEMCONFIGURE112 = 44;

  private static final int LAYOUT_ITEMDEVICELIST = 45;

  private static final int LAYOUT_ITEMFMALARM = 46;

  private static final int LAYOUT_ITEMFMPROJECT = 47;

  private static final int LAYOUT_ITEMHISTORY = 48;

  private static final int LAYOUT_ITEMHISTORYNAME = 49;

  /**
   * Number 50 is the highest value the switch in getDataBinder(View, int) handles itself; any
   * higher number drops out of that switch into internalGetViewDataBinding1, so moving a layout
   * across this boundary means moving its case between the two switches.
   */
  private static final int LAYOUT_ITEMLINKAGELALARM = 50;

  /**
   * First number served by internalGetViewDataBinding1; numbers 51 to 68 are matched there rather
   * than in the first switch.
   */
  private static final int LAYOUT_ITEMMACALARM = 51;

  private static final int LAYOUT_ITEMMACLINE = 52;

  private static final int LAYOUT_ITEMMACTOTAL = 53;

  private static final int LAYOUT_ITEMMAINTAIN = 54;

  private static final int LAYOUT_ITEMPMACLIST = 55;

  private static final int LAYOUT_ITEMPROJECTLIST = 56;

  private static final int LAYOUT_ITEMREALLOOP = 57;

  private static final int LAYOUT_ITEMSECURITYALARM = 58;

  private static final int LAYOUT_ITEMSWITCH = 59;

  private static final int LAYOUT_ITEMSWITCH1 = 60;

  private static final int LAYOUT_ITEMTSLSETUPWSD = 61;

  /**
   * Numbers 62 to 68 go to the popup, header and cell layouts, after the item_ layouts end at 61.
   */
  private static final int LAYOUT_MAPPOPUP = 62;

  private static final int LAYOUT_SECURITY1HEADER = 63;

  private static final int LAYOUT_SECURITY2HEADER = 64;

  private static final int LAYOUT_SECURITY3HEADER = 65;

  private static final int LAYOUT_SECURITY5HEADER = 66;

  private static final int LAYOUT_SECURITY6HEADER = 67;

  /**
   * 68 is both the highest internal number and the entry count the initial capacities of
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys are sized for; both containers grow on
   * their own if more layouts are added, so the capacities only affect allocation.
   */
  private static final int LAYOUT_TEMPERATURECELL = 68;

  /**
   * Maps generated R.layout ids, which are large arbitrary ints, to the dense numbers above so the
   * switches can use compact constant cases; it is written only in the static block below and read
   * by both getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

  static {
    // Each put pairs one resource id with its internal number; the right-hand values must stay
    // one-to-one with the constants, since a number reused here would send two layouts into the
    // same switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_compare_details, LAYOUT_ACTCOMPAREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_compare_edit, LAYOUT_ACTCOMPAREEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_compares, LAYOUT_ACTCOMPARES);
    // Example: a view inflated from act_energy arrives with layoutId R.layout.act_energy, this
    // entry turns it into 4, and the switch then takes the LAYOUT_ACTENERGY case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_energy, LAYOUT_ACTENERGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_historycurve, LAYOUT_ACTHISTORYCURVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_limit, LAYOUT_ACTLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_limitedit, LAYOUT_ACTLIMITEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_linkage_condition, LAYOUT_ACTLINKAGECONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_listproject, LAYOUT_ACTLISTPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_mac_alarm, LAYOUT_ACTMACALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_mac_maintain, LAYOUT_ACTMACMAINTAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_macdetails, LAYOUT_ACTMACDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_maclinelist, LAYOUT_ACTMACLINELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_maclist, LAYOUT_ACTMACLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_mactotal, LAYOUT_ACTMACTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_maintain_edit, LAYOUT_ACTMAINTAINEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_project_details, LAYOUT_ACTPROJECTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_realloop, LAYOUT_ACTREALLOOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_realloop_valve, LAYOUT_ACTREALLOOPVALVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_scan, LAYOUT_ACTSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_security_details, LAYOUT_ACTSECURITYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_switch, LAYOUT_ACTSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_tslsetup, LAYOUT_ACTTSLSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_tslsetup_swyq, LAYOUT_ACTTSLSETUPSWYQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_tslsetup_wsd, LAYOUT_ACTTSLSETUPWSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_dialog, LAYOUT_ALARMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_line_dialog, LAYOUT_ALARMLINEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ele_contrast, LAYOUT_ELECONTRAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ele_details, LAYOUT_ELEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fm_alarm, LAYOUT_FMALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fm_home, LAYOUT_FMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fm_inc_map, LAYOUT_FMINCMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fm_project, LAYOUT_FMPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_curve_1, LAYOUT_INCCURVE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_curve_2, LAYOUT_INCCURVE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_curve_3, LAYOUT_INCCURVE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_curve_4, LAYOUT_INCCURVE4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel, LAYOUT_ITEMCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channellist, LAYOUT_ITEMCHANNELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common, LAYOUT_ITEMCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_compare_detail, LAYOUT_ITEMCOMPAREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_compares, LAYOUT_ITEMCOMPARES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_configure104, LAYOUT_ITEMCONFIGURE104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_configure112, LAYOUT_ITEMCONFIGURE112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_devicelist, LAYOUT_ITEMDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fm_alarm, LAYOUT_ITEMFMALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fm_project, LAYOUT_ITEMFMPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_name, LAYOUT_ITEMHISTORYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_linkage_lalarm, LAYOUT_ITEMLINKAGELALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mac_alarm, LAYOUT_ITEMMACALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_macline, LAYOUT_ITEMMACLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mactotal, LAYOUT_ITEMMACTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_maintain, LAYOUT_ITEMMAINTAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pmac_list, LAYOUT_ITEMPMACLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_projectlist, LAYOUT_ITEMPROJECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_realloop, LAYOUT_ITEMREALLOOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_security_alarm, LAYOUT_ITEMSECURITYALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_switch, LAYOUT_ITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_switch1, LAYOUT_ITEMSWITCH1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tslsetup_wsd, LAYOUT_ITEMTSLSETUPWSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_popup, LAYOUT_MAPPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security1_header, LAYOUT_SECURITY1HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security2_header, LAYOUT_SECURITY2HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security3_header, LAYOUT_SECURITY3HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security5_header, LAYOUT_SECURITY5HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security6_header, LAYOUT_SECURITY6HEADER);
    // Last of the 68 entries; keep this block, the constants and InnerLayoutIdLookup in step,
    // because a layout missing from this table is treated as unknown and gets null before its tag
    // is even read.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.temperature_cell, LAYOUT_TEMPERATURECELL);
  }

  /**
   * Builds the binding for a single root view in three steps: resource id to internal number,
   * null-tag check, then a switch whose case compares the tag to the exact string expected for
   * that layout before constructing its BindingImpl with the given component and view. Returns
   * null when layoutId is not one of the 68 known layouts; throws RuntimeException for an untagged
   * view and IllegalArgumentException for a tag that belongs to another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any id not put in the static block, including ids of layouts
    // that have no data binding.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not handled by this mapper, so control skips to the final return
    // null without touching the view at all.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so unknown layouts never require a tag; a
      // known layout's root view must carry a tag of the form "layout/<name>_0" to pass the case
      // check below.
      final Object tag = view.getTag();
      // A missing tag fails fast with a RuntimeException instead of reaching the per-layout check,
      // where equals would just be false and the message would report "Received: null".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default and each case below either returns or throws, so cases never
      // fall into each other; a number from 51 to 68 matches no case here and leaves the switch
      // for the helper call.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTCOMPAREDETAILS: {
          // The literal is the receiver of equals, so a tag of any type is compared without a
          // cast; a non-String tag such as an Integer simply fails the comparison and reaches the
          // exception below.
          if ("layout/act_compare_details_0".equals(tag)) {
            return new ActCompareDetailsBindingImpl(component, view);
          }
          // The message embeds the received tag: a view tagged "layout/act_compare_edit_0" passed
          // with R.layout.act_compare_details throws "The tag for act_compare_details is invalid.
          // Received: layout/act_compare_edit_0", which points to a view inflated from one layout
          // but bound as another.
          throw new IllegalArgumentException("The tag for act_compare_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCOMPAREEDIT: {
          if ("layout/act_compare_edit_0".equals(tag)) {
            return new ActCompareEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_compare_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCOMPARES: {
          if ("layout/act_compares_0".equals(tag)) {
            return new ActComparesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_compares is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTENERGY: {
          // Worked path: layoutId R.layout.act_energy maps to 4, the tag "layout/act_energy_0"
          // matches, and ActEnergyBindingImpl is built; a tag of "layout/act_energy_1" would
          // instead throw below because equals compares the whole string.
          if ("layout/act_energy_0".equals(tag)) {
            return new ActEnergyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_energy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTHISTORYCURVE: {
          if ("layout/act_historycurve_0".equals(tag)) {
            return new ActHistorycurveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_historycurve is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLIMIT: {
          if ("layout/act_limit_0".equals(tag)) {
            return new ActLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLIMITEDIT: {
          if ("layout/act_limitedit_0".equals(tag)) {
            return new ActLimiteditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_limitedit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLINKAGECONDITION: {
          if ("layout/act_linkage_condition_0".equals(tag)) {
            return new ActLinkageConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_linkage_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLISTPROJECT: {
          if ("layout/act_listproject_0".equals(tag)) {
            return new ActListprojectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_listproject is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMACALARM: {
          if ("layout/act_mac_alarm_0".equals(tag)) {
            return new ActMacAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_mac_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMACMAINTAIN: {
          if ("layout/act_mac_maintain_0".equals(tag)) {
            return new ActMacMaintainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_mac_maintain is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMACDETAILS: {
          if ("layout/act_macdetails_0".equals(tag)) {
            return new ActMacdetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_macdetails is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMACLINELIST: {
          if ("layout/act_maclinelist_0".equals(tag)) {
            return new ActMaclinelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_maclinelist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMACLIST: {
          if ("layout/act_maclist_0".equals(tag)) {
            return new ActMaclistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_maclist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMACTOTAL: {
          if ("layout/act_mactotal_0".equals(tag)) {
            return new ActMactotalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_mactotal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMAINTAINEDIT: {
          if ("layout/act_maintain_edit_0".equals(tag)) {
            return new ActMaintainEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_maintain_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPROJECTDETAILS: {
          if ("layout/act_project_details_0".equals(tag)) {
            return new ActProjectDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_project_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTREALLOOP: {
          if ("layout/act_realloop_0".equals(tag)) {
            return new ActRealloopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_realloop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTREALLOOPVALVE: {
          if ("layout/act_realloop_valve_0".equals(tag)) {
            return new ActRealloopValveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_realloop_valve is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSCAN: {
          if ("layout/act_scan_0".equals(tag)) {
            return new ActScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSECURITYDETAILS: {
          if ("layout/act_security_details_0".equals(tag)) {
            return new ActSecurityDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_security_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSWITCH: {
          if ("layout/act_switch_0".equals(tag)) {
            return new ActSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_switch is invalid. Received: " + tag);
        }
        // act_tslsetup, act_tslsetup_swyq and act_tslsetup_wsd have distinct numbers and tags, so
        // a view inflated from one of them and passed with another's id is rejected by the exact
        // string match rather than bound.
        case  LAYOUT_ACTTSLSETUP: {
          if ("layout/act_tslsetup_0".equals(tag)) {
            return new ActTslsetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_tslsetup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTTSLSETUPSWYQ: {
          if ("layout/act_tslsetup_swyq_0".equals(tag)) {
            return new ActTslsetupSwyqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_tslsetup_swyq is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTTSLSETUPWSD: {
          if ("layout/act_tslsetup_wsd_0".equals(tag)) {
            return new ActTslsetupWsdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_tslsetup_wsd is invalid. Received: " + tag);
        }
        case  LAYOUT_ALARMDIALOG: {
          if ("layout/alarm_dialog_0".equals(tag)) {
            return new AlarmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alarm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ALARMLINEDIALOG: {
          if ("layout/alarm_line_dialog_0".equals(tag)) {
            return new AlarmLineDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alarm_line_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ELECONTRAST: {
          if ("layout/ele_contrast_0".equals(tag)) {
            return new EleContrastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ele_contrast is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEDETAILS: {
          if ("layout/ele_details_0".equals(tag)) {
            return new EleDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ele_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FMALARM: {
          if ("layout/fm_alarm_0".equals(tag)) {
            return new FmAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fm_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_FMHOME: {
          if ("layout/fm_home_0".equals(tag)) {
            return new FmHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fm_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FMINCMAP: {
          if ("layout/fm_inc_map_0".equals(tag)) {
            return new FmIncMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fm_inc_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FMPROJECT: {
          if ("layout/fm_project_0".equals(tag)) {
            return new FmProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fm_project is invalid. Received: " + tag);
        }
        // The four inc_curve layouts differ only by a digit, in the tag and the class alike; a
        // view tagged "layout/inc_curve_2_0" but passed with R.layout.inc_curve_1 lands in this
        // case and throws.
        case  LAYOUT_INCCURVE1: {
          if ("layout/inc_curve_1_0".equals(tag)) {
            return new IncCurve1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_curve_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCCURVE2: {
          if ("layout/inc_curve_2_0".equals(tag)) {
            return new IncCurve2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_curve_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCCURVE3: {
          if ("layout/inc_curve_3_0".equals(tag)) {
            return new IncCurve3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_curve_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCCURVE4: {
          if ("layout/inc_curve_4_0".equals(tag)) {
            return new IncCurve4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inc_curve_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANNEL: {
          if ("layout/item_channel_0".equals(tag)) {
            return new ItemChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANNELLIST: {
          if ("layout/item_channellist_0".equals(tag)) {
            return new ItemChannellistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channellist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMON: {
          if ("layout/item_common_0".equals(tag)) {
            return new ItemCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPAREDETAIL: {
          if ("layout/item_compare_detail_0".equals(tag)) {
            return new ItemCompareDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_compare_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPARES: {
          if ("layout/item_compares_0".equals(tag)) {
            return new ItemComparesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_compares is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONFIGURE104: {
          if ("layout/item_configure104_0".equals(tag)) {
            return new ItemConfigure104BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_configure104 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONFIGURE112: {
          if ("layout/item_configure112_0".equals(tag)) {
            return new ItemConfigure112BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_configure112 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICELIST: {
          if ("layout/item_devicelist_0".equals(tag)) {
            return new ItemDevicelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_devicelist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFMALARM: {
          if ("layout/item_fm_alarm_0".equals(tag)) {
            return new ItemFmAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fm_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFMPROJECT: {
          if ("layout/item_fm_project_0".equals(tag)) {
            return new ItemFmProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fm_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORY: {
          if ("layout/item_history_0".equals(tag)) {
            return new ItemHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYNAME: {
          if ("layout/item_history_name_0".equals(tag)) {
            return new ItemHistoryNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_name is invalid. Received: " + tag);
        }
        // Number 50, the last case this switch handles; the tag string, the constant and the
        // binding class all use the item_linkage_lalarm spelling, so renaming the layout means
        // changing all three here and in InnerLayoutIdLookup together.
        case  LAYOUT_ITEMLINKAGELALARM: {
          if ("layout/item_linkage_lalarm_0".equals(tag)) {
            return new ItemLinkageLalarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_linkage_lalarm is invalid. Received: " + tag);
        }
      }
      // Layouts 51 and above are handled by the second lookup
      return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
    }
    // Reached only when the lookup returned 0; an unknown layout is not an error here, the caller
    // just receives null and no exception.
    return null;
  }

  /**
   * Second half of the dispatch, called with a tag already checked to be non-null and an internal
   * number the first switch did not match. It applies the same compare-then-construct-or-throw
   * rule, covering numbers 51 to 68.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
        View view, int internalId, Object tag) {
    // Since the lookup table only holds 1 to 68 and the first switch returns or throws for 1 to
    // 50, every number that getDataBinder passes here is between 51 and 68 and matches one of
    // these cases.
    switch(internalId) {
      // The expected tag is the layout name wrapped as "layout/<name>_0", the same key
      // InnerLayoutIdLookup stores for this layout.
      case  LAYOUT_ITEMMACALARM: {
        if ("layout/item_mac_alarm_0".equals(tag)) {
          return new ItemMacAlarmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mac_alarm is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMACLINE: {
        if ("layout/item_macline_0".equals(tag)) {
          return new ItemMaclineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_macline is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMACTOTAL: {
        if ("layout/item_mactotal_0".equals(tag)) {
          return new ItemMactotalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mactotal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINTAIN: {
        if ("layout/item_maintain_0".equals(tag)) {
          return new ItemMaintainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_maintain is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPMACLIST: {
        if ("layout/item_pmac_list_0".equals(tag)) {
          return new ItemPmacListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pmac_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTLIST: {
        if ("layout/item_projectlist_0".equals(tag)) {
          return new ItemProjectlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_projectlist is invalid. Received: " + tag);
      }
      // item_realloop (57) and act_realloop (18) share a stem but have separate numbers and tags,
      // so a view of one passed with the other's id is reported as an invalid tag.
      case  LAYOUT_ITEMREALLOOP: {
        if ("layout/item_realloop_0".equals(tag)) {
          return new ItemRealloopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_realloop is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSECURITYALARM: {
        if ("layout/item_security_alarm_0".equals(tag)) {
          return new ItemSecurityAlarmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_security_alarm is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSWITCH: {
        if ("layout/item_switch_0".equals(tag)) {
          return new ItemSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_switch is invalid. Received: " + tag);
      }
      // item_switch is 59 and item_switch1 is 60; a view tagged "layout/item_switch_0" passed with
      // R.layout.item_switch1 throws here because equals needs the whole string to match, not a
      // prefix.
      case  LAYOUT_ITEMSWITCH1: {
        if ("layout/item_switch1_0".equals(tag)) {
          return new ItemSwitch1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_switch1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTSLSETUPWSD: {
        if ("layout/item_tslsetup_wsd_0".equals(tag)) {
          return new ItemTslsetupWsdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tslsetup_wsd is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPPOPUP: {
        if ("layout/map_popup_0".equals(tag)) {
          return new MapPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_popup is invalid. Received: " + tag);
      }
      // Security header numbers 63 to 67 are positions in this table and do not equal the digit in
      // the layout name; security5_header is 66, for instance.
      case  LAYOUT_SECURITY1HEADER: {
        if ("layout/security1_header_0".equals(tag)) {
          return new Security1HeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for security1_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SECURITY2HEADER: {
        if ("layout/security2_header_0".equals(tag)) {
          return new Security2HeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for security2_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SECURITY3HEADER: {
        if ("layout/security3_header_0".equals(tag)) {
          return new Security3HeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for security3_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SECURITY5HEADER: {
        if ("layout/security5_header_0".equals(tag)) {
          return new Security5HeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for security5_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SECURITY6HEADER: {
        if ("layout/security6_header_0".equals(tag)) {
          return new Security6HeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for security6_header is invalid. Received: " + tag);
      }
      // Number 68, the highest entry; a layout added after it would take number 69 and need a case
      // here as well as a put in both lookup tables.
      case  LAYOUT_TEMPERATURECELL: {
        if ("layout/temperature_cell_0".equals(tag)) {
          return new TemperatureCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for temperature_cell is invalid. Received: " + tag);
      }
    }
    // Null for a number with no case, the same result getDataBinder gives for an unknown layout.
    return null;
  }

  /**
   * Overload for a binding whose root is an array of views; the tag of the first view is checked
   * for the whole set. Every path in this body returns null, so for these layouts no binding is
   * produced whether or not the layout is known.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which keeps views[0] below from
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id translation as the single-view overload; 0 again means the layout is not
    // handled and the tag is not read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout the first view must still be tagged; an untagged first view raises the
      // same RuntimeException as the single-view case even though null follows.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: returns the R.layout id whose root views carry this tag, or 0 when
   * the tag is null or not one of the 68 stored strings.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also give null and hence 0, so this early return only skips the
    // lookup and the class initialisation of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block and fills all 68 entries;
    // later calls just read the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check turns an unknown tag, e.g. "layout/act_energy_1", into 0 instead of a
    // NullPointerException from unboxing the missing Integer.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup; ids other than 0 and 1 give
   * null, because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on: here just the base adapters mapper from the
   * data-binding library, created anew on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-id-to-name table; as a nested class it is initialised on first use by
   * convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds two keys, 0 for "_all" and 1 for "item", so the capacity of 2 is exact.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId; because it is a separate nested class,
   * the 68 strings are built only when getLayoutId first needs them.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 68 makes HashMap round its table up to 128 buckets with a resize threshold
     * of 96 at the default load factor, so the 68 puts below do not cause a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

    static {
      // Keys are the same literals the switches compare tags against:
      // "layout/act_compare_details_0" maps to R.layout.act_compare_details, whose internal number
      // is 1. A tag edited in one place but not the other would make getLayoutId and getDataBinder
      // disagree about that layout.
      sKeys.put("layout/act_compare_details_0", R.layout.act_compare_details);
      sKeys.put("layout/act_compare_edit_0", R.layout.act_compare_edit);
      sKeys.put("layout/act_compares_0", R.layout.act_compares);
      sKeys.put("layout/act_energy_0", R.layout.act_energy);
      sKeys.put("layout/act_historycurve_0", R.layout.act_historycurve);
      sKeys.put("layout/act_limit_0", R.layout.act_limit);
      sKeys.put("layout/act_limitedit_0", R.layout.act_limitedit);
      sKeys.put("layout/act_linkage_condition_0", R.layout.act_linkage_condition);
      sKeys.put("layout/act_listproject_0", R.layout.act_listproject);
      sKeys.put("layout/act_mac_alarm_0", R.layout.act_mac_alarm);
      sKeys.put("layout/act_mac_maintain_0", R.layout.act_mac_maintain);
      sKeys.put("layout/act_macdetails_0", R.layout.act_macdetails);
      sKeys.put("layout/act_maclinelist_0", R.layout.act_maclinelist);
      sKeys.put("layout/act_maclist_0", R.layout.act_maclist);
      sKeys.put("layout/act_mactotal_0", R.layout.act_mactotal);
      sKeys.put("layout/act_maintain_edit_0", R.layout.act_maintain_edit);
      sKeys.put("layout/act_project_details_0", R.layout.act_project_details);
      sKeys.put("layout/act_realloop_0", R.layout.act_realloop);
      sKeys.put("layout/act_realloop_valve_0", R.layout.act_realloop_valve);
      sKeys.put("layout/act_scan_0", R.layout.act_scan);
      sKeys.put("layout/act_security_details_0", R.layout.act_security_details);
      sKeys.put("layout/act_switch_0", R.layout.act_switch);
      sKeys.put("layout/act_tslsetup_0", R.layout.act_tslsetup);
      sKeys.put("layout/act_tslsetup_swyq_0", R.layout.act_tslsetup_swyq);
      sKeys.put("layout/act_tslsetup_wsd_0", R.layout.act_tslsetup_wsd);
      sKeys.put("layout/alarm_dialog_0", R.layout.alarm_dialog);
      sKeys.put("layout/alarm_line_dialog_0", R.layout.alarm_line_dialog);
      sKeys.put("layout/ele_contrast_0", R.layout.ele_contrast);
      sKeys.put("layout/ele_details_0", R.layout.ele_details);
      sKeys.put("layout/fm_alarm_0", R.layout.fm_alarm);
      sKeys.put("layout/fm_home_0", R.layout.fm_home);
      sKeys.put("layout/fm_inc_map_0", R.layout.fm_inc_map);
      sKeys.put("layout/fm_project_0", R.layout.fm_project);
      sKeys.put("layout/inc_curve_1_0", R.layout.inc_curve_1);
      sKeys.put("layout/inc_curve_2_0", R.layout.inc_curve_2);
      sKeys.put("layout/inc_curve_3_0", R.layout.inc_curve_3);
      sKeys.put("layout/inc_curve_4_0", R.layout.inc_curve_4);
      sKeys.put("layout/item_channel_0", R.layout.item_channel);
      sKeys.put("layout/item_channellist_0", R.layout.item_channellist);
      sKeys.put("layout/item_common_0", R.layout.item_common);
      sKeys.put("layout/item_compare_detail_0", R.layout.item_compare_detail);
      sKeys.put("layout/item_compares_0", R.layout.item_compares);
      sKeys.put("layout/item_configure104_0", R.layout.item_configure104);
      sKeys.put("layout/item_configure112_0", R.layout.item_configure112);
      sKeys.put("layout/item_devicelist_0", R.layout.item_devicelist);
      sKeys.put("layout/item_fm_alarm_0", R.layout.item_fm_alarm);
      sKeys.put("layout/item_fm_project_0", R.layout.item_fm_project);
      sKeys.put("layout/item_history_0", R.layout.item_history);
      sKeys.put("layout/item_history_name_0", R.layout.item_history_name);
      sKeys.put("layout/item_linkage_lalarm_0", R.layout.item_linkage_lalarm);
      sKeys.put("layout/item_mac_alarm_0", R.layout.item_mac_alarm);
      sKeys.put("layout/item_macline_0", R.layout.item_macline);
      sKeys.put("layout/item_mactotal_0", R.layout.item_mactotal);
      sKeys.put("layout/item_maintain_0", R.layout.item_maintain);
      sKeys.put("layout/item_pmac_list_0", R.layout.item_pmac_list);
      sKeys.put("layout/item_projectlist_0", R.layout.item_projectlist);
      sKeys.put("layout/item_realloop_0", R.layout.item_realloop);
      sKeys.put("layout/item_security_alarm_0", R.layout.item_security_alarm);
      sKeys.put("layout/item_switch_0", R.layout.item_switch);
      sKeys.put("layout/item_switch1_0", R.layout.item_switch1);
      sKeys.put("layout/item_tslsetup_wsd_0", R.layout.item_tslsetup_wsd);
      sKeys.put("layout/map_popup_0", R.layout.map_popup);
      sKeys.put("layout/security1_header_0", R.layout.security1_header);
      sKeys.put("layout/security2_header_0", R.layout.security2_header);
      sKeys.put("layout/security3_header_0", R.layout.security3_header);
      sKeys.put("layout/security5_header_0", R.layout.security5_header);
      sKeys.put("layout/security6_header_0", R.layout.security6_header);
      // Final entry; the map holds one key per layout handled by getDataBinder, 68 in total.
      sKeys.put("layout/temperature_cell_0", R.layout.temperature_cell);
    }
  }
}
