package com.sap.platin.r3.util;

import com.sap.platin.base.util.IconDescriptor;

import java.util.HashMap;

/**
 * Registry of Belize-theme icon descriptors, keyed by icon name. Each entry's key is the same
 * string as the descriptor's first constructor argument, so a lookup by name returns the
 * descriptor that carries that name. A new entry should keep the two in step, or a lookup will
 * hand back a descriptor whose own name differs from the key used to find it.
 */
public class GuiIconListBelize {
	/**
	 * A single static map shared by every caller. It is created empty when the class loads and
	 * holds nothing until init5 runs, so a lookup made before that returns null for every name.
	 * HashMap is not synchronized, so filling it on one thread while another thread reads it needs
	 * ordering supplied by the caller.
	 */
	private static HashMap<String, IconDescriptor> mMap = new HashMap<>();

	/**
	 * Adds this batch of entries with put, so calling it again overwrites each key with a new,
	 * equal descriptor and never duplicates an entry. Within one batch, a key listed twice would
	 * keep only the later descriptor, because put replaces the earlier value. Entries are not
	 * removed, so anything added by other code under other keys stays in the map.
	 */
	public static void init5() {
		// Descriptor arguments in order: the name, which matches the map key; a fixed "no Name"
		// label; one or more glyph code points, given as char values; one ARGB color per glyph; a
		// small numeric string, "1" to "3" in this batch; and a single-space string. Most glyphs
		// use the color #FF346187.
		mMap.put("b_addr", new IconDescriptor("b_addr", "no Name", new Character[] { 57858 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("icon_window_restore", new IconDescriptor("icon_window_restore", "no Name", new Character[] { 59502 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("clcons", new IconDescriptor("clcons", "no Name", new Character[] { 58996 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("s_keyi", new IconDescriptor("s_keyi", "no Name", new Character[] { 58169 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("bwifsi", new IconDescriptor("bwifsi", "no Name", new Character[] { 59105 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("b_sumi", new IconDescriptor("b_sumi", "no Name", new Character[] { 58276 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("edit_macro_btn", new IconDescriptor("edit_macro_btn", "no Name", new Character[] { 60084 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("b_summ", new IconDescriptor("b_summ", "no Name", new Character[] { 58037 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("sumneg", new IconDescriptor("sumneg", "no Name", new Character[] { 58935 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("b_sump", new IconDescriptor("b_sump", "no Name", new Character[] { 58148 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("shapos", new IconDescriptor("shapos", "no Name", new Character[] { 58921 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("brdrgt", new IconDescriptor("brdrgt", "no Name", new Character[] { 59093 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("varsav", new IconDescriptor("varsav", "no Name", new Character[] { 58507 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("wd_log", new IconDescriptor("wd_log", "no Name", new Character[] { 59428 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("f_prvo", new IconDescriptor("f_prvo", "no Name", new Character[] { 57932 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("f_prvp", new IconDescriptor("f_prvp", "no Name", new Character[] { 58062 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("x__fax", new IconDescriptor("x__fax", "no Name", new Character[] { 58833 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("wd_retailproduct", new IconDescriptor("wd_retailproduct", "no Name", new Character[] { 59586 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("bwifsa", new IconDescriptor("bwifsa", "no Name", new Character[] { 59104 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("sym_cumulated", new IconDescriptor("sym_cumulated", "no Name", new Character[] { 59362 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("suinpr", new IconDescriptor("suinpr", "no Name", new Character[] { 58933 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("icon_message_information", new IconDescriptor("icon_message_information", "no Name", new Character[] { 60293 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("sym_phone", new IconDescriptor("sym_phone", "no Name", new Character[] { 59355 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("part2", new IconDescriptor("part2", "no Name", new Character[] { 57969 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("scline", new IconDescriptor("scline", "no Name", new Character[] { 58712 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("part1", new IconDescriptor("part1", "no Name", new Character[] { 57857 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("inclog", new IconDescriptor("inclog", "no Name", new Character[] { 58883 }, new String[] { "#FF346187" }, "3", " "));
		mMap.put("b_plev", new IconDescriptor("b_plev", "no Name", new Character[] { 58021 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("bwexce", new IconDescriptor("bwexce", "no Name", new Character[] { 58988 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("b_whil", new IconDescriptor("b_whil", "no Name", new Character[] { 58157 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("sym_up_arrow", new IconDescriptor("sym_up_arrow", "no Name", new Character[] { 59348 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("x_bold", new IconDescriptor("x_bold", "no Name", new Character[] { 58731 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("sym_left_hand", new IconDescriptor("sym_left_hand", "no Name", new Character[] { 59345 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("edit_align_objects_top", new IconDescriptor("edit_align_objects_top", "no Name", new Character[] { 60182 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("clconf", new IconDescriptor("clconf", "no Name", new Character[] { 58995 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("xlotus", new IconDescriptor("xlotus", "no Name", new Character[] { 58852 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("wd_missinggoodsreceipt", new IconDescriptor("wd_missinggoodsreceipt", "no Name", new Character[] { 59431 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("perset", new IconDescriptor("perset", "no Name", new Character[] { 58916 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("b_boye", new IconDescriptor("b_boye", "no Name", new Character[] { 58208 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("reptpl", new IconDescriptor("reptpl", "no Name", new Character[] { 59152 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("utregs", new IconDescriptor("utregs", "no Name", new Character[] { 59161 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("wdcocu", new IconDescriptor("wdcocu", "no Name", new Character[] { 58402 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("wfwico", new IconDescriptor("wfwico", "no Name", new Character[] { 58516 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("wdcoco", new IconDescriptor("wdcoco", "no Name", new Character[] { 58401 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("wfwicp", new IconDescriptor("wfwicp", "no Name", new Character[] { 58517 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("icon_window_scrollup", new IconDescriptor("icon_window_scrollup", "no Name", new Character[] { 59386 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("wd_history", new IconDescriptor("wd_history", "no Name", new Character[] { 59419 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("wd_exefile", new IconDescriptor("wd_exefile", "no Name", new Character[] { 58193 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("b_elie", new IconDescriptor("b_elie", "no Name", new Character[] { 58438 }, new String[] { "#FF346187" }, "2", " "));
		// A layered icon has two code points and two colors, paired by index. Here 58339 is drawn
		// in #FF346187 and 59463 in #FF2B7D2B. The two arrays must keep the same length and order,
		// or a glyph ends up with the wrong color or with no color at all.
		mMap.put("enboup", new IconDescriptor("enboup", "no Name", new Character[] { 58339, 59463 }, new String[] { "#FF346187", "#FF2B7D2B" }, "2", " "));
		mMap.put("wfwica", new IconDescriptor("wfwica", "no Name", new Character[] { 58515 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("magrid", new IconDescriptor("magrid", "no Name", new Character[] { 59135 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("raposi", new IconDescriptor("raposi", "no Name", new Character[] { 59058 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("s_hiac", new IconDescriptor("s_hiac", "no Name", new Character[] { 58165 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("userel", new IconDescriptor("userel", "no Name", new Character[] { 58729 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("wd_valuewillchangeon", new IconDescriptor("wd_valuewillchangeon", "no Name", new Character[] { 58615 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("bwvlsg", new IconDescriptor("bwvlsg", "no Name", new Character[] { 59118 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("vwexhz", new IconDescriptor("vwexhz", "no Name", new Character[] { 59231 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("wd_teamdriver", new IconDescriptor("wd_teamdriver", "no Name", new Character[] { 59499 }, new String[] { "#FF346187" }, "1", " "));
		// Entries in this family differ by color rather than by layout: the "_r" entry uses
		// #FFBB0000, and the "_y" entry below uses #FFE78C07. If the color is changed to the
		// common #FF346187, the difference between these icons is lost.
		mMap.put("s_tl_r", new IconDescriptor("s_tl_r", "no Name", new Character[] { 57947 }, new String[] { "#FFBB0000" }, "1", " "));
		mMap.put("b_cnvt", new IconDescriptor("b_cnvt", "no Name", new Character[] { 58435 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("sym_half_filled_circle", new IconDescriptor("sym_half_filled_circle", "no Name", new Character[] { 59324 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("edit_textfield_multiline", new IconDescriptor("edit_textfield_multiline", "no Name", new Character[] { 60175 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("s_tl_y", new IconDescriptor("s_tl_y", "no Name", new Character[] { 57948 }, new String[] { "#FFE78C07" }, "1", " "));
		mMap.put("wd_equipmentsettings", new IconDescriptor("wd_equipmentsettings", "no Name", new Character[] { 59191 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("systyp", new IconDescriptor("systyp", "no Name", new Character[] { 58940 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("takove", new IconDescriptor("takove", "no Name", new Character[] { 58818 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("logvwh", new IconDescriptor("logvwh", "no Name", new Character[] { 58371 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("b_jobs", new IconDescriptor("b_jobs", "no Name", new Character[] { 58444 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("targru", new IconDescriptor("targru", "no Name", new Character[] { 59157 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("wd_turbine", new IconDescriptor("wd_turbine", "no Name", new Character[] { 58609 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("t_pros", new IconDescriptor("t_pros", "no Name", new Character[] { 57953 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("bwrusa", new IconDescriptor("bwrusa", "no Name", new Character[] { 58659 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("wd_presentationfiletemplate", new IconDescriptor("wd_presentationfiletemplate", "no Name", new Character[] { 59390 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("b_reve", new IconDescriptor("b_reve", "no Name", new Character[] { 58466 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("edit_group", new IconDescriptor("edit_group", "no Name", new Character[] { 60055 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("wd_workspace", new IconDescriptor("wd_workspace", "no Name", new Character[] { 58625 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("wd_flare", new IconDescriptor("wd_flare", "no Name", new Character[] { 58750 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("f_endt", new IconDescriptor("f_endt", "no Name", new Character[] { 57927 }, new String[] { "#FFE78C07" }, "1", " "));
		mMap.put("logvwt", new IconDescriptor("logvwt", "no Name", new Character[] { 58374 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("logvwr", new IconDescriptor("logvwr", "no Name", new Character[] { 58373 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("vwcrea", new IconDescriptor("vwcrea", "no Name", new Character[] { 59230 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("headdtf2", new IconDescriptor("headdtf2", "no Name", new Character[] { 59572 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("headdtf3", new IconDescriptor("headdtf3", "no Name", new Character[] { 59590 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("b_fkey", new IconDescriptor("b_fkey", "no Name", new Character[] { 58003 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("logvwi", new IconDescriptor("logvwi", "no Name", new Character[] { 58372 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("wd_railcar", new IconDescriptor("wd_railcar", "no Name", new Character[] { 59585 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("headdxf2", new IconDescriptor("headdxf2", "no Name", new Character[] { 59574 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("headdxf3", new IconDescriptor("headdxf3", "no Name", new Character[] { 59591 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("b_plnt", new IconDescriptor("b_plnt", "no Name", new Character[] { 58257 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("f_okay", new IconDescriptor("f_okay", "no Name", new Character[] { 57929 }, new String[] { "#FF2B7D2B" }, "1", " "));
		mMap.put("immoob", new IconDescriptor("immoob", "no Name", new Character[] { 58488 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("nospce", new IconDescriptor("nospce", "no Name", new Character[] { 58906 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("rapopo", new IconDescriptor("rapopo", "no Name", new Character[] { 59057 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("medium", new IconDescriptor("medium", "no Name", new Character[] { 59225 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("nospcc", new IconDescriptor("nospcc", "no Name", new Character[] { 58904 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("nospcd", new IconDescriptor("nospcd", "no Name", new Character[] { 58905 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("nospca", new IconDescriptor("nospca", "no Name", new Character[] { 58902 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("nospcb", new IconDescriptor("nospcb", "no Name", new Character[] { 58903 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("ctxmnu", new IconDescriptor("ctxmnu", "no Name", new Character[] { 59222 }, new String[] { "#FF346187" }, "2", " "));
		// Second layered entry: the base glyph 58380 in #FF346187 is paired with glyph 59484 in
		// #FFE78C07. The neighbouring msgtor entry uses the same pattern but pairs its second
		// glyph with #FFBB0000.
		mMap.put("msgtou", new IconDescriptor("msgtou", "no Name", new Character[] { 58380, 59484 }, new String[] { "#FF346187", "#FFE78C07" }, "2", " "));
		mMap.put("x__rtf", new IconDescriptor("x__rtf", "no Name", new Character[] { 58844 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("headoxf2", new IconDescriptor("headoxf2", "no Name", new Character[] { 59595 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("bwdtsr", new IconDescriptor("bwdtsr", "no Name", new Character[] { 59098 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("msgtor", new IconDescriptor("msgtor", "no Name", new Character[] { 58379, 59473 }, new String[] { "#FF346187", "#FFBB0000" }, "2", " "));
		mMap.put("bustel", new IconDescriptor("bustel", "no Name", new Character[] { 58758 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("orguni", new IconDescriptor("orguni", "no Name", new Character[] { 58910 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("xprice", new IconDescriptor("xprice", "no Name", new Character[] { 58738 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("wdvnlb", new IconDescriptor("wdvnlb", "no Name", new Character[] { 59274 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("budtra", new IconDescriptor("budtra", "no Name", new Character[] { 58756 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("wdvnli", new IconDescriptor("wdvnli", "no Name", new Character[] { 59275 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("b_dmrk", new IconDescriptor("b_dmrk", "no Name", new Character[] { 58217 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("wdvnlk", new IconDescriptor("wdvnlk", "no Name", new Character[] { 59276 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("sym_square", new IconDescriptor("sym_square", "no Name", new Character[] { 59322 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("wd_objectsync", new IconDescriptor("wd_objectsync", "no Name", new Character[] { 58544 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("alv_ascending", new IconDescriptor("alv_ascending", "no Name", new Character[] { 59525 }, new String[] { "#FFBB0000" }, "1", " "));
		mMap.put("wdvnlo", new IconDescriptor("wdvnlo", "no Name", new Character[] { 59277 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("icon_more", new IconDescriptor("icon_more", "no Name", new Character[] { 59389 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("systre", new IconDescriptor("systre", "no Name", new Character[] { 58817 }, new String[] { "#FFBB0000" }, "2", " "));
		mMap.put("b_icon", new IconDescriptor("b_icon", "no Name", new Character[] { 58006 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("pswbel", new IconDescriptor("pswbel", "no Name", new Character[] { 58709 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("aggreg", new IconDescriptor("aggreg", "no Name", new Character[] { 58753 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("resubm", new IconDescriptor("resubm", "no Name", new Character[] { 58711 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("pckapp", new IconDescriptor("pckapp", "no Name", new Character[] { 59145 }, new String[] { "#FF346187" }, "3", " "));
		mMap.put("b_dims", new IconDescriptor("b_dims", "no Name", new Character[] { 58216 }, new String[] { "#FF346187" }, "2", " "));
		// Keys are not all in one style: this one uses hyphens while most others use underscores.
		// Lookups compare strings exactly, so the key must be spelled with hyphens to match, and
		// it is drawn in #FF666666 rather than the common color.
		mMap.put("icon-formula", new IconDescriptor("icon-formula", "no Name", new Character[] { 59622 }, new String[] { "#FF666666" }, "1", " "));
		mMap.put("wd_mailfilealias", new IconDescriptor("wd_mailfilealias", "no Name", new Character[] { 58862 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("f_prnt", new IconDescriptor("f_prnt", "no Name", new Character[] { 57931 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("clbltr", new IconDescriptor("clbltr", "no Name", new Character[] { 58994 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("brdins", new IconDescriptor("brdins", "no Name", new Character[] { 59090 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("modobj", new IconDescriptor("modobj", "no Name", new Character[] { 58897 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("bgequa", new IconDescriptor("bgequa", "no Name", new Character[] { 57904 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("shexjo", new IconDescriptor("shexjo", "no Name", new Character[] { 58714 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("wfwier", new IconDescriptor("wfwier", "no Name", new Character[] { 58518 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("b_fort", new IconDescriptor("b_fort", "no Name", new Character[] { 58221 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("b_dilo", new IconDescriptor("b_dilo", "no Name", new Character[] { 58215 }, new String[] { "#FF346187" }, "2", " "));
		// Two-layer entry: glyph 58312 in #FF346187 with glyph 59452 in #FFBB0000, paired by index
		// like the other layered icons.
		mMap.put("bnborp", new IconDescriptor("bnborp", "no Name", new Character[] { 58312, 59452 }, new String[] { "#FF346187", "#FFBB0000" }, "2", " "));
		mMap.put("transl", new IconDescriptor("transl", "no Name", new Character[] { 58822 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("phiocl", new IconDescriptor("phiocl", "no Name", new Character[] { 59046 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("transf", new IconDescriptor("transf", "no Name", new Character[] { 58950 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("utcnac", new IconDescriptor("utcnac", "no Name", new Character[] { 59158 }, new String[] { "#FF346187" }, "2", " "));
		mMap.put("wd_progresshalf", new IconDescriptor("wd_progresshalf", "no Name", new Character[] { 58566 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("wd_sequence", new IconDescriptor("wd_sequence", "no Name", new Character[] { 59498 }, new String[] { "#FF346187" }, "1", " "));
		mMap.put("icon-filter-fields", new IconDescriptor("icon-filter-fields", "no Name", new Character[] { 59614 }, new String[] { "#FF666666" }, "1", " "));
		mMap.put("t_time", new IconDescriptor("t_time", "no Name", new Character[] { 57956 }, new String[] { "#FF346187" }, "2", " "));
	}

	/**
	 * Returns the live shared map itself, not a copy. Changes a caller makes through it are seen
	 * by every other user, and entries added by a later init5 call show up through references
	 * already handed out.
	 */
	public static HashMap<String, IconDescriptor> getIconMap() {
		return mMap;
	}

}
