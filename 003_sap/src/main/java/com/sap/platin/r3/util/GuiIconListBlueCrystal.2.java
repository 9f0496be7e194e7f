package com.sap.platin.r3.util;

import com.sap.platin.base.util.IconDescriptor;

import java.util.HashMap;

/**
 * Shared map from icon keys to their icon descriptors.
 */
public class GuiIconListBlueCrystal {
    private static HashMap<String, IconDescriptor> mMap = new HashMap<String, IconDescriptor>();

    public static void init2()
    {
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe12d }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe12a }                    ,new String[] { "" },"1"," "));
        mMap.put("prback",new IconDescriptor("prback","no Name",new Character[] { (char)0xe6aa
                                                                                                        ,(char)0xebc6 },new String[] { "","" },"2"," "));
        mMap.put("b_prog",new IconDescriptor("b_prog","no Name",new Character[] { (char)0xe393 }        ,new String[] { "" },"2"," "));
        mMap.put("newhif",new IconDescriptor("newhif","no Name",new Character[] { (char)0xe545 }        ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe5d3 }                    ,new String[] { "" },"1"," "));
        mMap.put("b_ivin",new IconDescriptor("b_ivin","no Name",new Character[] { (char)0xe218 }        ,new String[] { "" },"2"," "));
        mMap.put("gistab",new IconDescriptor("gistab","no Name",new Character[] { (char)0xe53a }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe783
                                                                                                        ,(char)0xeb8f },new String[] { "","" },"2"," "));
        mMap.put("unie145",new IconDescriptor("unie145","no Name",new Character[] { (char)0xe145 }     ,new String[] { "" },"1"," "));
        mMap.put("mdnode",new IconDescriptor("mdnode","no Name",new Character[] { (char)0xe6a2 }        ,new String[] { "" },"2"," "));
        mMap.put("unie144",new IconDescriptor("unie144","no Name",new Character[] { (char)0xe144 }     ,new String[] { "" },"1"," "));
        mMap.put("unie147",new IconDescriptor("unie147","no Name",new Character[] { (char)0xe147 }     ,new String[] { "" },"1"," "));
        mMap.put("unie146",new IconDescriptor("unie146","no Name",new Character[] { (char)0xe146 }     ,new String[] { "" },"1"," "));
        mMap.put("unie141",new IconDescriptor("unie141","no Name",new Character[] { (char)0xe141 }     ,new String[] { "" },"1"," "));
        mMap.put("personasflavor_create",new IconDescriptor("personasflavor_create","no Name",new Character[] { (char)0xec0f }                     ,new String[] { "" },"1"," "));
        mMap.put("b_prop",new IconDescriptor("b_prop","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("unie140",new IconDescriptor("unie140","no Name",new Character[] { (char)0xe140 }     ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe79d }                    ,new String[] { "" },"2"," "));
        mMap.put("unie143",new IconDescriptor("unie143","no Name",new Character[] { (char)0xe143 }     ,new String[] { "" },"1"," "));
        mMap.put("unie142",new IconDescriptor("unie142","no Name",new Character[] { (char)0xe142 }     ,new String[] { "" },"1"," "));
        mMap.put("ppeash",new IconDescriptor("ppeash","no Name",new Character[] { (char)0xe6a7
                                                                                                        ,(char)0xebc4 },new String[] { "","" },"2"," "));
        mMap.put("s_wspo",new IconDescriptor("s_wspo","no Name",new Character[] { (char)0xe343
                                                                                                        ,(char)0xe34e },new String[] { "","" },"1"," "));
        mMap.put("unie138",new IconDescriptor("unie138","no Name",new Character[] { (char)0xe138 }     ,new String[] { "" },"1"," "));
        mMap.put("unie137",new IconDescriptor("unie137","no Name",new Character[] { (char)0xe137 }     ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe342
                                                                                                        ,(char)0xe83a },new String[] { "","" },"2"," "));
        mMap.put("unie139",new IconDescriptor("unie139","no Name",new Character[] { (char)0xe139 }     ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe13d }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe13c }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe13f }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe13e }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe13b }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe13a }                    ,new String[] { "" },"1"," "));
        mMap.put("loggrp",new IconDescriptor("loggrp","no Name",new Character[] { (char)0xe3f2 }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe10e }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe10d }                    ,new String[] { "" },"1"," "));
        mMap.put("f_user",new IconDescriptor("f_user","no Name",new Character[] { (char)0xe2d2
                                                                                                        ,(char)0xe917 },new String[] { "","" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe10f }                    ,new String[] { "" },"1"," "));
        mMap.put("sposta",new IconDescriptor("sposta","no Name",new Character[] {            }        ,new String[] { "","","","" },"2"," "));
        mMap.put("unie112",new IconDescriptor("unie112","no Name",new Character[] { (char)0xe112 }     ,new String[] { "" },"1"," "));
        mMap.put("unie111",new IconDescriptor("unie111","no Name",new Character[] { (char)0xe111 }     ,new String[] { "" },"1"," "));
        mMap.put("ppeasp",new IconDescriptor("ppeasp","no Name",new Character[] { (char)0xe6a8
                                                                                                        ,(char)0xebc5 },new String[] { "","" },"2"," "));
        mMap.put("unie114",new IconDescriptor("unie114","no Name",new Character[] { (char)0xe114 }     ,new String[] { "" },"1"," "));
        mMap.put("unie113",new IconDescriptor("unie113","no Name",new Character[] { (char)0xe113 }     ,new String[] { "" },"1"," "));
        mMap.put("loggrd",new IconDescriptor("loggrd","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("unie110",new IconDescriptor("unie110","no Name",new Character[] { (char)0xe110 }     ,new String[] { "" },"1"," "));
        mMap.put("loggrc",new IconDescriptor("loggrc","no Name",new Character[] { (char)0xe3f0
                                                                                                        ,(char)0xe4e5 },new String[] { "","" },"2"," "));
        mMap.put("t_vide",new IconDescriptor("t_vide","no Name",new Character[] { (char)0xe265 }        ,new String[] { "" },"2"," "));
        mMap.put("unie109",new IconDescriptor("unie109","no Name",new Character[] { (char)0xe109 }     ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe490 }                    ,new String[] { "" },"2"," "));
        mMap.put("unie108",new IconDescriptor("unie108","no Name",new Character[] { (char)0xe108 }     ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe6de }                    ,new String[] { "" },"2"," "));
        mMap.put("unie105",new IconDescriptor("unie105","no Name",new Character[] { (char)0xe105 }     ,new String[] { "" },"1"," "));
        mMap.put("unie104",new IconDescriptor("unie104","no Name",new Character[] { (char)0xe104 }     ,new String[] { "" },"1"," "));
        mMap.put("daarso",new IconDescriptor("daarso","no Name",new Character[] { (char)0xe5fb
                                                                                                        ,(char)0xe802 },new String[] { "","" },"2"," "));
        mMap.put("unie107",new IconDescriptor("unie107","no Name",new Character[] { (char)0xe107 }     ,new String[] { "" },"1"," "));
        mMap.put("unie106",new IconDescriptor("unie106","no Name",new Character[] { (char)0xe106 }     ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe10a }                    ,new String[] { "" },"1"," "));
        mMap.put("selper",new IconDescriptor("selper","no Name",new Character[] { (char)0xe5ba }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe10c }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe10b }                    ,new String[] { "" },"1"," "));
        mMap.put("b_okay",new IconDescriptor("b_okay","no Name",new Character[] { (char)0xe221
                                                                                                        ,(char)0xe8aa },new String[] { "","" },"1"," "));
        mMap.put("loggru",new IconDescriptor("loggru","no Name",new Character[] { (char)0xe3f4
                                                                                                        ,(char)0xe4e9 },new String[] { "","" },"2"," "));
        mMap.put("loggrs",new IconDescriptor("loggrs","no Name",new Character[] { (char)0xe3f3
                                                                                                        ,(char)0xe4e8 },new String[] { "","" },"2"," "));
        mMap.put("personasflavor_default",new IconDescriptor("personasflavor_default","no Name",new Character[] {            }        ,new String[] { "","","" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe11f }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe11e }                    ,new String[] { "" },"1"," "));
        mMap.put("b_layt",new IconDescriptor("b_layt","no Name",new Character[] { (char)0xe299 }        ,new String[] { "" },"2"," "));
        mMap.put("b_zoin",new IconDescriptor("b_zoin","no Name",new Character[] { (char)0xe2bc }        ,new String[] { "" },"1"," "));
        mMap.put("unie123",new IconDescriptor("unie123","no Name",new Character[] { (char)0xe123 }     ,new String[] { "" },"1"," "));
        mMap.put("unie122",new IconDescriptor("unie122","no Name",new Character[] { (char)0xe122 }     ,new String[] { "" },"1"," "));
        mMap.put("unie125",new IconDescriptor("unie125","no Name",new Character[] { (char)0xe125 }     ,new String[] { "" },"1"," "));
        mMap.put("unie124",new IconDescriptor("unie124","no Name",new Character[] { (char)0xe124 }     ,new String[] { "" },"1"," "));
        mMap.put("b_trai",new IconDescriptor("b_trai","no Name",new Character[] { (char)0xe3aa }        ,new String[] { "" },"2"," "));
        mMap.put("unie121",new IconDescriptor("unie121","no Name",new Character[] { (char)0xe121 }     ,new String[] { "" },"1"," "));
        mMap.put("edit-align-objects-top",new IconDescriptor("edit-align-objects-top","no Name",new Character[] { (char)0xeb16
                                                                                                        ,(char)0xeb6e },new String[] { "","" },"1"," "));
        mMap.put("unie120",new IconDescriptor("unie120","no Name",new Character[] { (char)0xe120 }     ,new String[] { "" },"1"," "));
        mMap.put("b_tram",new IconDescriptor("b_tram","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] {            }                      ,new String[] { "","","" },"1"," "));
        mMap.put("conten",new IconDescriptor("conten","no Name",new Character[] { (char)0xe67d }        ,new String[] { "" },"2"," "));
        mMap.put("unie119",new IconDescriptor("unie119","no Name",new Character[] { (char)0xe119 }     ,new String[] { "" },"1"," "));
        mMap.put("partne",new IconDescriptor("partne","no Name",new Character[] { (char)0xe483
                                                                                                        ,(char)0xe9ab },new String[] { "","" },"2"," "));
        mMap.put("unie116",new IconDescriptor("unie116","no Name",new Character[] { (char)0xe116 }     ,new String[] { "" },"1"," "));
        mMap.put("b_trap",new IconDescriptor("b_trap","no Name",new Character[] { (char)0xe3ac }        ,new String[] { "" },"2"," "));
        mMap.put("unie115",new IconDescriptor("unie115","no Name",new Character[] { (char)0xe115 }     ,new String[] { "" },"1"," "));
        mMap.put("unie118",new IconDescriptor("unie118","no Name",new Character[] { (char)0xe118 }     ,new String[] { "" },"1"," "));
        mMap.put("unie117",new IconDescriptor("unie117","no Name",new Character[] { (char)0xe117 }     ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe11b }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe11a }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe11d }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe11c }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { 
                                                                                                         }                     ,new String[] { "","","","","" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe647 }                    ,new String[] { "" },"2"," "));
        mMap.put("xpline",new IconDescriptor("xpline","no Name",new Character[] { (char)0xe6c3
                                                                                                        ,(char)0xebd3 },new String[] { "","" },"2"," "));
        mMap.put("bpmada",new IconDescriptor("bpmada","no Name",new Character[] { (char)0xe5f2 }        ,new String[] { "" },"2"," "));
        mMap.put("wdvcon",new IconDescriptor("wdvcon","no Name",new Character[] { (char)0xe724 }        ,new String[] { "" },"2"," "));
        mMap.put("colred",new IconDescriptor("colred","no Name",new Character[] { (char)0xe52b
                                                                                                        ,(char)0xe577 },new String[] { "","" },"1"," "));
        mMap.put("m_erro",new IconDescriptor("m_erro","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("usegro",new IconDescriptor("usegro","no Name",new Character[] { (char)0xe5ca
                                                                                                        ,(char)0xea12 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe345
                                                                                                        ,(char)0xe83c },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe787 }                    ,new String[] { "" },"1"," "));
        mMap.put("loggud",new IconDescriptor("loggud","no Name",new Character[] {            }        ,new String[] { "","","","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe788 }                    ,new String[] { "" },"2"," "));
        mMap.put("logguc",new IconDescriptor("logguc","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] {            }                     ,new String[] { "","","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe775
                                                                                                        ,(char)0xe84d }               ,new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe2a7 }                    ,new String[] { "" },"3"," "));
        mMap.put("outbox",new IconDescriptor("outbox","no Name",new Character[] { (char)0xe54a
                                                                                                        ,(char)0xe86a },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe346
                                                                                                        ,(char)0xe83d },new String[] { "","" },"2"," "));
        mMap.put("b_para",new IconDescriptor("b_para","no Name",new Character[] { (char)0xe315
                                                                                                        ,(char)0xe936 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe3e5
                                                                                                        ,(char)0xe96c },new String[] { "","" },"2"," "));
        mMap.put("unie101",new IconDescriptor("unie101","no Name",new Character[] { (char)0xe101 }     ,new String[] { "" },"1"," "));
        mMap.put("unie100",new IconDescriptor("unie100","no Name",new Character[] { (char)0xe100 }     ,new String[] { "" },"1"," "));
        mMap.put("b_parc",new IconDescriptor("b_parc","no Name",new Character[] { (char)0xe316 }        ,new String[] { "" },"2"," "));
        mMap.put("unie103",new IconDescriptor("unie103","no Name",new Character[] { (char)0xe103 }     ,new String[] { "" },"1"," "));
        mMap.put("unie102",new IconDescriptor("unie102","no Name",new Character[] { (char)0xe102 }     ,new String[] { "" },"1"," "));
        mMap.put("b_pare",new IconDescriptor("b_pare","no Name",new Character[] { (char)0xe317 }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] {            }                     ,new String[] { "","","" },"2"," "));
        mMap.put("b_pari",new IconDescriptor("b_pari","no Name",new Character[] { (char)0xe318 }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] {            }                     ,new String[] { "","","" },"2"," "));
        mMap.put("edit-history",new IconDescriptor("edit-history","no Name",new Character[] { (char)0xeac2 }                    ,new String[] { "" },"1"," "));
        mMap.put("edit-eyedropper",new IconDescriptor("edit-eyedropper","no Name",new Character[] { (char)0xeaf1
                                                                                                        ,(char)0xeb58 },new String[] { "","" },"1"," "));
        mMap.put("textva",new IconDescriptor("textva","no Name",new Character[] { (char)0xe489
                                                                                                        ,(char)0xe9af },new String[] { "","" },"1"," "));
        mMap.put("virecl",new IconDescriptor("virecl","no Name",new Character[] { (char)0xe6bd
                                                                                                        ,(char)0xebce },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe347
                                                                                                        ,(char)0xe34c },new String[] { "","" },"2"," "));
        mMap.put("sysadm",new IconDescriptor("sysadm","no Name",new Character[] { (char)0xe63b }        ,new String[] { "" },"2"," "));
        mMap.put("b_parr",new IconDescriptor("b_parr","no Name",new Character[] { (char)0xe319
                                                                                                        ,(char)0xe937 },new String[] { "","" },"2"," "));
        mMap.put("wdmiva",new IconDescriptor("wdmiva","no Name",new Character[] { (char)0xe429
                                                                                                        ,(char)0xe97f },new String[] { "","" },"2"," "));
        mMap.put("b_part",new IconDescriptor("b_part","no Name",new Character[] { (char)0xe453 }        ,new String[] { "" },"2"," "));
        mMap.put("bwsesp",new IconDescriptor("bwsesp","no Name",new Character[] { (char)0xe58b
                                                                                                        ,(char)0xe9f4 },new String[] { "","" },"1"," "));
        mMap.put("runtime-pin",new IconDescriptor("runtime-pin","no Name",new Character[] { (char)0xeb1b
                                                                                                        ,(char)0xeb72 },new String[] { "","" },"1"," "));
        mMap.put("holida",new IconDescriptor("holida","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("bwsesa",new IconDescriptor("bwsesa","no Name",new Character[] { (char)0xe524
                                                                                                        ,(char)0xe9c3 },new String[] { "","" },"1"," "));
        mMap.put("b_erte",new IconDescriptor("b_erte","no Name",new Character[] { (char)0xe306
                                                                                                        ,(char)0xe85f },new String[] { "","" },"2"," "));
        mMap.put("empty_sfsett",new IconDescriptor("empty_sfsett","no Name",new Character[] {            }        ,new String[] { "","","" },"1"," "));
        mMap.put("ooinup",new IconDescriptor("ooinup","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("b_tree",new IconDescriptor("b_tree","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe344
                                                                                                        ,(char)0xe83b },new String[] { "","" },"2"," "));
        mMap.put("cumada",new IconDescriptor("cumada","no Name",new Character[] { (char)0xe52e
                                                                                                        ,(char)0xe9c9 },new String[] { "","" },"2"," "));
        mMap.put("earmar",new IconDescriptor("earmar","no Name",new Character[] { (char)0xe598
                                                                                                        ,(char)0xe7f7 },new String[] { "","" },"2"," "));
        mMap.put("procen",new IconDescriptor("procen","no Name",new Character[] { (char)0xe484 }        ,new String[] { "" },"2"," "));
        mMap.put("b_anwe",new IconDescriptor("b_anwe","no Name",new Character[] { (char)0xe440
                                                                                                        ,(char)0xe988 },new String[] { "","" },"1"," "));
        mMap.put("edit-move-backward",new IconDescriptor("edit-move-backward","no Name",new Character[] { (char)0xea96 }                    ,new String[] { "" },"1"," "));
        mMap.put("objeli",new IconDescriptor("objeli","no Name",new Character[] { (char)0xe5a7 }        ,new String[] { "" },"2"," "));
        mMap.put("personasflavor_showrating",new IconDescriptor("personasflavor_showrating","no Name",new Character[] { (char)0xec0c }                     ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] {            }                     ,new String[] { "","","" },"2"," "));
        mMap.put("bosuit",new IconDescriptor("bosuit","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("stabst",new IconDescriptor("stabst","no Name",new Character[] { (char)0xe62d
                                                                                                        ,(char)0xe891 },new String[] { "","" },"1"," "));
        mMap.put("drwell",new IconDescriptor("drwell","no Name",new Character[] { (char)0xe686
                                                                                                        ,(char)0xebc1 },new String[] { "","" },"2"," "));
        mMap.put("f_canc",new IconDescriptor("f_canc","no Name",new Character[] { (char)0xe246
                                                                                                        ,(char)0xe8ac },new String[] { "","" },"1"," "));
        mMap.put("b_paus",new IconDescriptor("b_paus","no Name",new Character[] { (char)0xe38c
                                                                                                        ,(char)0xe841 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe6dd
                                                                                                        ,(char)0xe5ed },new String[] { "","" },"2"," "));
        mMap.put("bwroco",new IconDescriptor("bwroco","no Name",new Character[] { (char)0xe74d }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe77f
                                                                                                        ,(char)0xeb8d },new String[] { "","" },"2"," "));
        mMap.put("b_inat",new IconDescriptor("b_inat","no Name",new Character[] { (char)0xe30a
                                                                                                        ,(char)0xe930 },new String[] { "","" },"1"," "));
        mMap.put("wdinpl",new IconDescriptor("wdinpl","no Name",new Character[] { (char)0xe71e
                                                                                                        ,(char)0xebae },new String[] { "","" },"2"," "));
        mMap.put("b_abap",new IconDescriptor("b_abap","no Name",new Character[] { (char)0xe354
                                                                                                        ,(char)0xe946 },new String[] { "","" },"1"," "));
        mMap.put("edit-help",new IconDescriptor("edit-help","no Name",new Character[] { (char)0xeac7
                                                                                                        ,(char)0xeb4c },new String[] { "","" },"1"," "));
        mMap.put("edit-arrow-bottomleft",new IconDescriptor("edit-arrow-bottomleft","no Name",new Character[] { (char)0xeaef }                    ,new String[] { "" },"1"," "));
        mMap.put("drwrec",new IconDescriptor("drwrec","no Name",new Character[] { (char)0xe68d
                                                                                                        ,(char)0xebc2 },new String[] { "","" },"2"," "));
        mMap.put("b_bedi",new IconDescriptor("b_bedi","no Name",new Character[] { (char)0xe275
                                                                                                        ,(char)0xe8c3 },new String[] { "","" },"2"," "));
        mMap.put("dtpact",new IconDescriptor("dtpact","no Name",new Character[] { (char)0xe3de }        ,new String[] { "" },"2"," "));
        mMap.put("b_clos",new IconDescriptor("b_clos","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("b_abal",new IconDescriptor("b_abal","no Name",new Character[] { (char)0xe353
                                                                                                        ,(char)0xe945 },new String[] { "","" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe77e }                    ,new String[] { "" },"2"," "));
        mMap.put("personasflavor_info",new IconDescriptor("personasflavor_info","no Name",new Character[] { (char)0xec0e
                                                                                                        ,(char)0xec16 },new String[] { "","" },"1"," "));
        mMap.put("aplnum",new IconDescriptor("aplnum","no Name",new Character[] { (char)0xe853 }        ,new String[] { "" },"1"," "));
        mMap.put("edit-arrow",new IconDescriptor("edit-arrow","no Name",new Character[] { (char)0xea92 }                    ,new String[] { "" },"1"," "));
        mMap.put("unie192",new IconDescriptor("unie192","no Name",new Character[] { (char)0xe192 }     ,new String[] { "" },"1"," "));
        mMap.put("brdout",new IconDescriptor("brdout","no Name",new Character[] { (char)0xe6d4 }        ,new String[] { "" },"1"," "));
        mMap.put("unie191",new IconDescriptor("unie191","no Name",new Character[] { (char)0xe191 }     ,new String[] { "" },"1"," "));
        mMap.put("b_wsab",new IconDescriptor("b_wsab","no Name",new Character[] { (char)0xe3b1
                                                                                                        ,(char)0xe961 },new String[] { "","" },"2"," "));
        mMap.put("unie194",new IconDescriptor("unie194","no Name",new Character[] { (char)0xe194 }     ,new String[] { "" },"1"," "));
        mMap.put("unie193",new IconDescriptor("unie193","no Name",new Character[] { (char)0xe193 }     ,new String[] { "" },"1"," "));
        mMap.put("bwdata",new IconDescriptor("bwdata","no Name",new Character[] { (char)0xe746 }        ,new String[] { "" },"2"," "));
        mMap.put("unie190",new IconDescriptor("unie190","no Name",new Character[] { (char)0xe190 }     ,new String[] { "" },"1"," "));
        mMap.put("bwcoro",new IconDescriptor("bwcoro","no Name",new Character[] { (char)0xe744 }        ,new String[] { "" },"2"," "));
        mMap.put("unie199",new IconDescriptor("unie199","no Name",new Character[] { (char)0xe199 }     ,new String[] { "" },"1"," "));
        mMap.put("unie196",new IconDescriptor("unie196","no Name",new Character[] { (char)0xe196 }     ,new String[] { "" },"1"," "));
        mMap.put("struct",new IconDescriptor("struct","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("unie195",new IconDescriptor("unie195","no Name",new Character[] { (char)0xe195 }     ,new String[] { "" },"1"," "));
        mMap.put("unie198",new IconDescriptor("unie198","no Name",new Character[] { (char)0xe198 }     ,new String[] { "" },"1"," "));
        mMap.put("unie197",new IconDescriptor("unie197","no Name",new Character[] { (char)0xe197 }     ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe18a }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe18c }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe18b }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe7a2
                                                                                                        ,(char)0xeb96 },new String[] { "","" },"1"," "));
        mMap.put("b_pruc",new IconDescriptor("b_pruc","no Name",new Character[] { (char)0xe459 }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe18e }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe18d }                    ,new String[] { "" },"1"," "));
        mMap.put("averag",new IconDescriptor("averag","no Name",new Character[] { (char)0xe519 }        ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe18f }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe45a }                    ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe79e }                    ,new String[] { "" },"2"," "));
        mMap.put("m_warn",new IconDescriptor("m_warn","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("b_chip",new IconDescriptor("b_chip","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe79f }                    ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe19b }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe19a }                    ,new String[] { "" },"1"," "));
        mMap.put("b_abca",new IconDescriptor("b_abca","no Name",new Character[] { (char)0xe355
                                                                                                        ,(char)0xe947 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe19d }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe356
                                                                                                        ,(char)0xe7c8 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe7a0 }                    ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe19c }                    ,new String[] { "" },"1"," "));
        mMap.put("concla",new IconDescriptor("concla","no Name",new Character[] { (char)0xe67c }        ,new String[] { "" },"1"," "));
        mMap.put("b_tepl",new IconDescriptor("b_tepl","no Name",new Character[] { (char)0xe3a7 }        ,new String[] { "" },"2"," "));
        mMap.put("b_patt",new IconDescriptor("b_patt","no Name",new Character[] { (char)0xe225 }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe19f }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe19e }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] {            }                     ,new String[] { "","","" },"2"," "));
        mMap.put("b_prvi",new IconDescriptor("b_prvi","no Name",new Character[] { (char)0xe227 }        ,new String[] { "" },"2"," "));
        mMap.put("unie170",new IconDescriptor("unie170","no Name",new Character[] { (char)0xe170 }     ,new String[] { "" },"1"," "));
        mMap.put("delfav",new IconDescriptor("delfav","no Name",new Character[] { (char)0xe532
                                                                                                        ,(char)0xe7f0 },new String[] { "","" },"2"," "));
        mMap.put("unie172",new IconDescriptor("unie172","no Name",new Character[] { (char)0xe172 }     ,new String[] { "" },"1"," "));
        mMap.put("unie171",new IconDescriptor("unie171","no Name",new Character[] { (char)0xe171 }     ,new String[] { "" },"1"," "));
        mMap.put("inital",new IconDescriptor("inital","no Name",new Character[] { (char)0xe6fc
                                                                                                        ,(char)0xeba2 },new String[] { "","" },"2"," "));
        mMap.put("s_locl",new IconDescriptor("s_locl","no Name",new Character[] { (char)0xe254 }        ,new String[] { "" },"2"," "));
        mMap.put("reclas",new IconDescriptor("reclas","no Name",new Character[] { (char)0xe5b2 }        ,new String[] { "" },"2"," "));
        mMap.put("unie178",new IconDescriptor("unie178","no Name",new Character[] { (char)0xe178 }     ,new String[] { "" },"1"," "));
        mMap.put("b_info",new IconDescriptor("b_info","no Name",new Character[] {            }        ,new String[] { "","","" },"1"," "));
        mMap.put("unie177",new IconDescriptor("unie177","no Name",new Character[] { (char)0xe177 }     ,new String[] { "" },"1"," "));
        mMap.put("unie179",new IconDescriptor("unie179","no Name",new Character[] { (char)0xe179 }     ,new String[] { "" },"1"," "));
        mMap.put("bwsein",new IconDescriptor("bwsein","no Name",new Character[] { (char)0xe58a }        ,new String[] { "" },"1"," "));
        mMap.put("unie174",new IconDescriptor("unie174","no Name",new Character[] { (char)0xe174 }     ,new String[] { "" },"1"," "));
        mMap.put("unie173",new IconDescriptor("unie173","no Name",new Character[] { (char)0xe173 }     ,new String[] { "" },"1"," "));
        mMap.put("unie176",new IconDescriptor("unie176","no Name",new Character[] { (char)0xe176 }     ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe2b8
                                                                                                        ,(char)0xe90c },new String[] { "","" },"2"," "));
        mMap.put("unie175",new IconDescriptor("unie175","no Name",new Character[] { (char)0xe175 }     ,new String[] { "" },"1"," "));
        mMap.put("b_down",new IconDescriptor("b_down","no Name",new Character[] { (char)0xe28c
                                                                                                        ,(char)0xe7b5 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe16a }                    ,new String[] { "" },"1"," "));
        mMap.put("edit-macro-btn",new IconDescriptor("edit-macro-btn","no Name",new Character[] { (char)0xeab4
                                                                                                        ,(char)0xeb45 },new String[] { "","" },"1"," "));
        mMap.put("chocol",new IconDescriptor("chocol","no Name",new Character[] {            }        ,new String[] { "","","" },"1"," "));
        mMap.put("vwlist",new IconDescriptor("vwlist","no Name",new Character[] { (char)0xe762
                                                                                                        ,(char)0xea67 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe16f }                    ,new String[] { "" },"1"," "));
        mMap.put("dtpina",new IconDescriptor("dtpina","no Name",new Character[] { (char)0xe3df }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe16c }                    ,new String[] { "" },"1"," "));
        mMap.put("outobj",new IconDescriptor("outobj","no Name",new Character[] { (char)0xe622 }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe16b }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe16e }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe16d }                    ,new String[] { "" },"1"," "));
        mMap.put("unie181",new IconDescriptor("unie181","no Name",new Character[] { (char)0xe181 }     ,new String[] { "" },"1"," "));
        mMap.put("b_inev",new IconDescriptor("b_inev","no Name",new Character[] { (char)0xe44b
                                                                                                        ,(char)0xe7e3 },new String[] { "","" },"1"," "));
        mMap.put("unie180",new IconDescriptor("unie180","no Name",new Character[] { (char)0xe180 }     ,new String[] { "" },"1"," "));
        mMap.put("drwrad",new IconDescriptor("drwrad","no Name",new Character[] { (char)0xe68c }        ,new String[] { "" },"2"," "));
        mMap.put("unie183",new IconDescriptor("unie183","no Name",new Character[] { (char)0xe183 }     ,new String[] { "" },"1"," "));
        mMap.put("unie182",new IconDescriptor("unie182","no Name",new Character[] { (char)0xe182 }     ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe7a4 }                    ,new String[] { "" },"1"," "));
        mMap.put("unie189",new IconDescriptor("unie189","no Name",new Character[] { (char)0xe189 }     ,new String[] { "" },"1"," "));
        mMap.put("unie188",new IconDescriptor("unie188","no Name",new Character[] { (char)0xe188 }     ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe5db }                    ,new String[] { "" },"1"," "));
        mMap.put("unie185",new IconDescriptor("unie185","no Name",new Character[] { (char)0xe185 }     ,new String[] { "" },"1"," "));
        mMap.put("unie184",new IconDescriptor("unie184","no Name",new Character[] { (char)0xe184 }     ,new String[] { "" },"1"," "));
        mMap.put("unie187",new IconDescriptor("unie187","no Name",new Character[] { (char)0xe187 }     ,new String[] { "" },"1"," "));
        mMap.put("unie186",new IconDescriptor("unie186","no Name",new Character[] { (char)0xe186 }     ,new String[] { "" },"1"," "));
        mMap.put("edit-description",new IconDescriptor("edit-description","no Name",new Character[] { (char)0xeabf }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe17b }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe17a }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe7a5 }                    ,new String[] { "" },"1"," "));
        mMap.put("ooinou",new IconDescriptor("ooinou","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("ooinor",new IconDescriptor("ooinor","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe17d }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe17c }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe17f }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe17e }                    ,new String[] { "" },"1"," "));
        mMap.put("unie150",new IconDescriptor("unie150","no Name",new Character[] { (char)0xe150 }     ,new String[] { "" },"1"," "));
        mMap.put("crecop",new IconDescriptor("crecop","no Name",new Character[] { (char)0xe52d
                                                                                                        ,(char)0xebdc },new String[] { "","" },"2"," "));
        mMap.put("unie156",new IconDescriptor("unie156","no Name",new Character[] { (char)0xe156 }     ,new String[] { "" },"1"," "));
        mMap.put("unie155",new IconDescriptor("unie155","no Name",new Character[] { (char)0xe155 }     ,new String[] { "" },"1"," "));
        mMap.put("unie158",new IconDescriptor("unie158","no Name",new Character[] { (char)0xe158 }     ,new String[] { "" },"1"," "));
        mMap.put("unie157",new IconDescriptor("unie157","no Name",new Character[] { (char)0xe157 }     ,new String[] { "" },"1"," "));
        mMap.put("unie152",new IconDescriptor("unie152","no Name",new Character[] { (char)0xe152 }     ,new String[] { "" },"1"," "));
        mMap.put("unie151",new IconDescriptor("unie151","no Name",new Character[] { (char)0xe151 }     ,new String[] { "" },"1"," "));
        mMap.put("unie154",new IconDescriptor("unie154","no Name",new Character[] { (char)0xe154 }     ,new String[] { "" },"1"," "));
        mMap.put("wdball",new IconDescriptor("wdball","no Name",new Character[] { (char)0xe71c
                                                                                                        ,(char)0xea5e },new String[] { "","" },"2"," "));
        mMap.put("unie153",new IconDescriptor("unie153","no Name",new Character[] { (char)0xe153 }     ,new String[] { "" },"1"," "));
        mMap.put("b_chno",new IconDescriptor("b_chno","no Name",new Character[] { (char)0xe362 }        ,new String[] { "" },"1"," "));
        mMap.put("unie149",new IconDescriptor("unie149","no Name",new Character[] { (char)0xe149 }     ,new String[] { "" },"1"," "));
        mMap.put("unie148",new IconDescriptor("unie148","no Name",new Character[] { (char)0xe148 }     ,new String[] { "" },"1"," "));
        mMap.put("b_test",new IconDescriptor("b_test","no Name",new Character[] { (char)0xe229
                                                                                                        ,(char)0xe4ae },new String[] { "","" },"2"," "));
        mMap.put("b_zout",new IconDescriptor("b_zout","no Name",new Character[] { (char)0xe2bd }        ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe14e }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe14d }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe14f }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe206 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe69d
                                                                                                        ,(char)0xe65a },new String[] { "","" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe14a }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe14c }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe14b }                    ,new String[] { "" },"1"," "));
        mMap.put("unie161",new IconDescriptor("unie161","no Name",new Character[] { (char)0xe161 }     ,new String[] { "" },"1"," "));
        mMap.put("unie160",new IconDescriptor("unie160","no Name",new Character[] { (char)0xe160 }     ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe780 }                    ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] {            }                     ,new String[] { "","","" },"1"," "));
        mMap.put("ooinme",new IconDescriptor("ooinme","no Name",new Character[] { (char)0xe411
                                                                                                        ,(char)0xe975 },new String[] { "","" },"2"," "));
        mMap.put("edit-left",new IconDescriptor("edit-left","no Name",new Character[] { (char)0xea9e
                                                                                                        ,(char)0xeb39 },new String[] { "","" },"1"," "));
        mMap.put("unie167",new IconDescriptor("unie167","no Name",new Character[] { (char)0xe167 }     ,new String[] { "" },"1"," "));
        mMap.put("unie166",new IconDescriptor("unie166","no Name",new Character[] { (char)0xe166 }     ,new String[] { "" },"1"," "));
        mMap.put("unie169",new IconDescriptor("unie169","no Name",new Character[] { (char)0xe169 }     ,new String[] { "" },"1"," "));
        mMap.put("unie168",new IconDescriptor("unie168","no Name",new Character[] { (char)0xe168 }     ,new String[] { "" },"1"," "));
        mMap.put("unie163",new IconDescriptor("unie163","no Name",new Character[] { (char)0xe163 }     ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe7a3
                                                                                                        ,(char)0xeb97 },new String[] { "","" },"1"," "));
        mMap.put("unie162",new IconDescriptor("unie162","no Name",new Character[] { (char)0xe162 }     ,new String[] { "" },"1"," "));
        mMap.put("unie165",new IconDescriptor("unie165","no Name",new Character[] { (char)0xe165 }     ,new String[] { "" },"1"," "));
        mMap.put("f_mosh",new IconDescriptor("f_mosh","no Name",new Character[] { (char)0xe3b2
                                                                                                        ,(char)0xe7d5 },new String[] { "","" },"1"," "));
        mMap.put("unie164",new IconDescriptor("unie164","no Name",new Character[] { (char)0xe164 }     ,new String[] { "" },"1"," "));
        mMap.put("opnode",new IconDescriptor("opnode","no Name",new Character[] { (char)0xe6a3
                                                                                                        ,(char)0xea4e },new String[] { "","" },"2"," "));
        mMap.put("gissym",new IconDescriptor("gissym","no Name",new Character[] { (char)0xe69c
                                                                                                        ,(char)0xe817 },new String[] { "","" },"1"," "));
        mMap.put("unie159",new IconDescriptor("unie159","no Name",new Character[] { (char)0xe159 }     ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe15f }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe15e }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe15b }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe15a }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe15d }                    ,new String[] { "" },"1"," "));
        mMap.put("delatt",new IconDescriptor("delatt","no Name",new Character[] { (char)0xe531
                                                                                                        ,(char)0xe9cd },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe15c }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0a7 }                    ,new String[] { "" },"1"," "));
        mMap.put("f_mocr",new IconDescriptor("f_mocr","no Name",new Character[] { (char)0xe2c8
                                                                                                        ,(char)0xe7be },new String[] { "","" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0a6 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0a9 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0a8 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0ac }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0ab }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0ae }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0ad }                    ,new String[] { "" },"1"," "));
        mMap.put("giscol",new IconDescriptor("giscol","no Name",new Character[] {   
                                                   }                                                      ,new String[] { "","","","","" },"2"," "));
        mMap.put("personasfalvor_movetomanager",new IconDescriptor("personasfalvor_movetomanager","no Name",new Character[] { (char)0xec03
                                                                                                        ,(char)0xec04 },new String[] { "","" },"1"," "));
        mMap.put("xstock",new IconDescriptor("xstock","no Name",new Character[] { (char)0xe573
                                                                                                        ,(char)0xe9e8 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0aa }                    ,new String[] { "" },"1"," "));
        mMap.put("webfont_63",new IconDescriptor("webfont_63","no Name",new Character[] { (char)0xeacb }                    ,new String[] { "" },"1"," "));
        mMap.put("b_loca",new IconDescriptor("b_loca","no Name",new Character[] { (char)0xe373
                                                                                                        ,(char)0xe94f },new String[] { "","" },"2"," "));
        mMap.put("s_ledg",new IconDescriptor("s_ledg","no Name",new Character[] { (char)0xe2d4 }        ,new String[] { "" },"2"," "));
        mMap.put("s_ledi",new IconDescriptor("s_ledi","no Name",new Character[] { (char)0xe486 }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0a3 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0a2 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0a5 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe723 }                    ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0a4 }                    ,new String[] { "" },"1"," "));
        mMap.put("s_ledr",new IconDescriptor("s_ledr","no Name",new Character[] { (char)0xe2d5 }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0a1 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0a0 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0b8 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0b7 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe40d
                                                                                                        ,(char)0xe503 },new String[] { "","" },"2"," "));
        mMap.put("s_ledy",new IconDescriptor("s_ledy","no Name",new Character[] { (char)0xe2d6 }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0b9 }                    ,new String[] { "" },"1"," "));
        mMap.put("gislay",new IconDescriptor("gislay","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0bd }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0bc }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0bf }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe3ad }                    ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0be }                    ,new String[] { "" },"1"," "));
        mMap.put("b_inik",new IconDescriptor("b_inik","no Name",new Character[] { (char)0xe30b }        ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0bb }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0ba }                    ,new String[] { "" },"1"," "));
        mMap.put("gispie",new IconDescriptor("gispie","no Name",new Character[] {   
                                                   }                                                         ,new String[] { "","","","","" },"2"," "));
        mMap.put("webfont_75",new IconDescriptor("webfont_75","no Name",new Character[] { (char)0xead7 }                    ,new String[] { "" },"1"," "));
        mMap.put("webfont_76",new IconDescriptor("webfont_76","no Name",new Character[] { (char)0xead8 }                    ,new String[] { "" },"1"," "));
        mMap.put("webfont_79",new IconDescriptor("webfont_79","no Name",new Character[] { (char)0xeadb }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0af }                    ,new String[] { "" },"1"," "));
        mMap.put("webfont_78",new IconDescriptor("webfont_78","no Name",new Character[] { (char)0xeada }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0b4 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0b3 }                    ,new String[] { "" },"1"," "));
        mMap.put("editfi",new IconDescriptor("editfi","no Name",new Character[] { (char)0xe599 }        ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0b6 }                    ,new String[] { "" },"1"," "));
        mMap.put("f_mode",new IconDescriptor("f_mode","no Name",new Character[] {            }        ,new String[] { "","","","" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0b5 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0b0 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0b2 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0b1 }                    ,new String[] { "" },"1"," "));
        mMap.put("b_abma",new IconDescriptor("b_abma","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("b_abmb",new IconDescriptor("b_abmb","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] {            }                     ,new String[] { "","","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe68b }                    ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe4aa }                    ,new String[] { "" },"1"," "));
        mMap.put("aligle",new IconDescriptor("aligle","no Name",new Character[] { (char)0xe513 }        ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe7b0 }                    ,new String[] { "" },"1"," "));
        mMap.put("xanode",new IconDescriptor("xanode","no Name",new Character[] { (char)0xe6c1
                                                                                                        ,(char)0xea52 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe68a }                    ,new String[] { "" },"2"," "));
        mMap.put("busare",new IconDescriptor("busare","no Name",new Character[] {            }        ,new String[] { "","","","" },"1"," "));
        mMap.put("b_klat",new IconDescriptor("b_klat","no Name",new Character[] { (char)0xe30f
                                                                                                        ,(char)0xe933 },new String[] { "","" },"1"," "));
        mMap.put("prifil",new IconDescriptor("prifil","no Name",new Character[] { (char)0xe54e
                                                                                                        ,(char)0xe86b },new String[] { "","" },"2"," "));
        mMap.put("wdvatt",new IconDescriptor("wdvatt","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("b_bent",new IconDescriptor("b_bent","no Name",new Character[] { (char)0xe276 }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe6e5
                                                                                                        ,(char)0xe81c },new String[] { "","" },"1"," "));
        mMap.put("runtime-flavors-nav-arrow-right",new IconDescriptor("runtime-flavors-nav-arrow-right","no Name",new Character[] { (char)0xeacf }                    ,new String[] { "" },"1"," "));
        mMap.put("b_text",new IconDescriptor("b_text","no Name",new Character[] {            }        ,new String[] { "","","","" },"1"," "));
        mMap.put("rebate",new IconDescriptor("rebate","no Name",new Character[] { (char)0xe859 }        ,new String[] { "" },"1"," "));
        mMap.put("webfont_160",new IconDescriptor("webfont_160","no Name",new Character[] { (char)0xeb2b }                    ,new String[] { "" },"1"," "));
        mMap.put("ooinfa",new IconDescriptor("ooinfa","no Name",new Character[] {            }        ,new String[] { "","","","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] {            }                     ,new String[] { "","","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] {            }                     ,new String[] { "","","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe6be
                                                                                                        ,(char)0xebcf },new String[] { "","" },"2"," "));
        mMap.put("apnode",new IconDescriptor("apnode","no Name",new Character[] { (char)0xe665
                                                                                                        ,(char)0xea36 },new String[] { "","" },"2"," "));
        mMap.put("b_aboa",new IconDescriptor("b_aboa","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("edit-arrow-right",new IconDescriptor("edit-arrow-right","no Name",new Character[] { (char)0xeaec }                    ,new String[] { "" },"1"," "));
        mMap.put("b_abob",new IconDescriptor("b_abob","no Name",new Character[] { (char)0xe2e6
                                                                                                        ,(char)0xe7c2 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe29e
                                                                                                        ,(char)0xe7ba },new String[] { "","" },"2"," "));
        mMap.put("trapro",new IconDescriptor("trapro","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("aligri",new IconDescriptor("aligri","no Name",new Character[] { (char)0xe514 }        ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe278
                                                                                                        ,(char)0xe8c5 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe5f3
                                                                                                        ,(char)0xe5e9 },new String[] { "","" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe455 }                    ,new String[] { "" },"2"," "));
        mMap.put("f_redo",new IconDescriptor("f_redo","no Name",new Character[] { (char)0xe2cf }        ,new String[] { "" },"2"," "));
        mMap.put("webfont_167",new IconDescriptor("webfont_167","no Name",new Character[] { (char)0xeb32 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] {            }                     ,new String[] { "","","" },"2"," "));
        mMap.put("webfont_168",new IconDescriptor("webfont_168","no Name",new Character[] { (char)0xeb33 }                    ,new String[] { "" },"1"," "));
        mMap.put("webfont_165",new IconDescriptor("webfont_165","no Name",new Character[] { (char)0xeb30 }                    ,new String[] { "" },"1"," "));
        mMap.put("cldefl",new IconDescriptor("cldefl","no Name",new Character[] { (char)0xe676
                                                                                                        ,(char)0xebbf },new String[] { "","" },"2"," "));
        mMap.put("webfont_166",new IconDescriptor("webfont_166","no Name",new Character[] { (char)0xeb31 }                    ,new String[] { "" },"1"," "));
        mMap.put("wdcont",new IconDescriptor("wdcont","no Name",new Character[] { (char)0xe76b }        ,new String[] { "" },"2"," "));
        mMap.put("webfont_163",new IconDescriptor("webfont_163","no Name",new Character[] { (char)0xeb2e }                    ,new String[] { "" },"1"," "));
        mMap.put("webfont_164",new IconDescriptor("webfont_164","no Name",new Character[] { (char)0xeb2f }                    ,new String[] { "" },"1"," "));
        mMap.put("webfont_161",new IconDescriptor("webfont_161","no Name",new Character[] { (char)0xeb2c }                    ,new String[] { "" },"1"," "));
        mMap.put("webfont_162",new IconDescriptor("webfont_162","no Name",new Character[] { (char)0xeb2d }                    ,new String[] { "" },"1"," "));
        mMap.put("webfont_170",new IconDescriptor("webfont_170","no Name",new Character[] { (char)0xeb34 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe763
                                                                                                        ,(char)0xeb85 },new String[] { "","" },"2"," "));
        mMap.put("edit_close",new IconDescriptor("edit_close","no Name",new Character[] { (char)0xea8c }                    ,new String[] { "" },"1"," "));
        mMap.put("b_filt",new IconDescriptor("b_filt","no Name",new Character[] { (char)0xe291 }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe40f }                    ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] {            }                     ,new String[] { "","","" },"2"," "));
        mMap.put("edit-new-versio",new IconDescriptor("edit-new-versio","no Name",new Character[] { (char)0xeac1 }                    ,new String[] { "" },"1"," "));
        mMap.put("b_okye",new IconDescriptor("b_okye","no Name",new Character[] { (char)0xe388
                                                                                                        ,(char)0xe351 },new String[] { "","" },"1"," "));
        mMap.put("webfont_32",new IconDescriptor("webfont_32","no Name",new Character[] { (char)0xeaac }                    ,new String[] { "" },"1"," "));
        mMap.put("acnode",new IconDescriptor("acnode","no Name",new Character[] { (char)0xe662
                                                                                                        ,(char)0xea35 },new String[] { "","" },"2"," "));
        mMap.put("edit-fill-color",new IconDescriptor("edit-fill-color","no Name",new Character[] { (char)0xea9a
                                                                                                        ,(char)0xeb35 },new String[] { "","" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xea89
                                                                                                        ,(char)0xea8a },new String[] { "","" },"1"," "));
        mMap.put("wfwiol",new IconDescriptor("wfwiol","no Name",new Character[] { (char)0xe56a }        ,new String[] { "" },"1"," "));
        mMap.put("b_inme",new IconDescriptor("b_inme","no Name",new Character[] { (char)0xe30c
                                                                                                        ,(char)0xe931 },new String[] { "","" },"1"," "));
        mMap.put("m_crit",new IconDescriptor("m_crit","no Name",new Character[] {            }        ,new String[] { "","","" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe909 }                    ,new String[] { "" },"1"," "));
        mMap.put("x__bmp",new IconDescriptor("x__bmp","no Name",new Character[] {            }        ,new String[] { "","","" },"1"," "));
        mMap.put("repcal",new IconDescriptor("repcal","no Name",new Character[] { (char)0xe5b5
                                                                                                        ,(char)0xea08 },new String[] { "","" },"2"," "));
        mMap.put("edit-html-viewer",new IconDescriptor("edit-html-viewer","no Name",new Character[] { (char)0xeab0
                                                                                                        ,(char)0xeb43 },new String[] { "","" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe28d
                                                                                                        ,(char)0xe8e0 },new String[] { "","" },"1"," "));
        mMap.put("b_skip",new IconDescriptor("b_skip","no Name",new Character[] {            }        ,new String[] { "","","","" },"2"," "));
        mMap.put("relcla",new IconDescriptor("relcla","no Name",new Character[] { (char)0xe6b3
                                                                                                        ,(char)0xebc7 },new String[] { "","" },"2"," "));
        mMap.put("b_task",new IconDescriptor("b_task","no Name",new Character[] { (char)0xe325
                                                                                                        ,(char)0xe93c },new String[] { "","" },"2"," "));
        mMap.put("s_mdac",new IconDescriptor("s_mdac","no Name",new Character[] { (char)0xe33a
                                                                                                        ,(char)0xe941 },new String[] { "","" },"2"," "));
        mMap.put("b_abpl",new IconDescriptor("b_abpl","no Name",new Character[] { (char)0xe2e7
                                                                                                        ,(char)0xe7c3 },new String[] { "","" },"2"," "));
        mMap.put("retsto",new IconDescriptor("retsto","no Name",new Character[] { (char)0xe75b
                                                                                                        ,(char)0xe739 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe454 }                    ,new String[] { "" },"1"," "));
        mMap.put("b_inpa",new IconDescriptor("b_inpa","no Name",new Character[] { (char)0xe370 }        ,new String[] { "" },"2"," "));
        mMap.put("wflink",new IconDescriptor("wflink","no Name",new Character[] { (char)0xe48d }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] {            }                     ,new String[] { "","","" },"2"," "));
        mMap.put("edit-datatip-type-error",new IconDescriptor("edit-datatip-type-error","no Name",new Character[] { (char)0xeb0a
                                                                                                        ,(char)0xeb67 },new String[] { "","" },"1"," "));
        mMap.put("n_ques",new IconDescriptor("n_ques","no Name",new Character[] { (char)0xe3b6
                                                                                                        ,(char)0xe3bb },new String[] { "","" },"1"," "));
        mMap.put("b_hotl",new IconDescriptor("b_hotl","no Name",new Character[] { (char)0xe36f }        ,new String[] { "" },"2"," "));
        mMap.put("defwin",new IconDescriptor("defwin","no Name",new Character[] { (char)0xe591 }        ,new String[] { "" },"1"," "));
        mMap.put("wdcoms",new IconDescriptor("wdcoms","no Name",new Character[] { (char)0xe76a }        ,new String[] { "" },"2"," "));
        mMap.put("unpack",new IconDescriptor("unpack","no Name",new Character[] { (char)0xe568 }        ,new String[] { "" },"2"," "));
        mMap.put("imalre",new IconDescriptor("imalre","no Name",new Character[] { (char)0xe5ff
                                                                                                        ,(char)0xe655 },new String[] { "","" },"2"," "));
        mMap.put("wdcomp",new IconDescriptor("wdcomp","no Name",new Character[] { (char)0xe769 }        ,new String[] { "" },"2"," "));
        mMap.put("b_absc",new IconDescriptor("b_absc","no Name",new Character[] { (char)0xe2e8
                                                                                                        ,(char)0xe91f },new String[] { "","" },"2"," "));
        mMap.put("personasinactive",new IconDescriptor("personasinactive","no Name",new Character[] { (char)0xe26b }                    ,new String[] { "" },"1"," "));
        mMap.put("b_open",new IconDescriptor("b_open","no Name",new Character[] { (char)0xe389
                                                                                                        ,(char)0xe89c },new String[] { "","" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe450 }                    ,new String[] { "" },"2"," "));
        mMap.put("b_oper",new IconDescriptor("b_oper","no Name",new Character[] { (char)0xe38a
                                                                                                        ,(char)0xe95b },new String[] { "","" },"2"," "));
        mMap.put("extsea",new IconDescriptor("extsea","no Name",new Character[] { (char)0xe59c }        ,new String[] { "" },"2"," "));
        mMap.put("b_stat",new IconDescriptor("b_stat","no Name",new Character[] {            }        ,new String[] { "","","","" },"1"," "));
        mMap.put("b_vlie",new IconDescriptor("b_vlie","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("teshpo",new IconDescriptor("teshpo","no Name",new Character[] { (char)0xe643
                                                                                                        ,(char)0xe877 },new String[] { "","" },"2"," "));
        mMap.put("drwlir",new IconDescriptor("drwlir","no Name",new Character[] { (char)0xe689 }        ,new String[] { "" },"2"," "));
        mMap.put("t_alar",new IconDescriptor("t_alar","no Name",new Character[] { (char)0xe25d
                                                                                                        ,(char)0xea70 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe5df }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe85b }                    ,new String[] { "" },"1"," "));
        mMap.put("f_favo",new IconDescriptor("f_favo","no Name",new Character[] { (char)0xe32f }        ,new String[] { "" },"2"," "));
        mMap.put("b_meth",new IconDescriptor("b_meth","no Name",new Character[] { (char)0xe313
                                                                                                        ,(char)0xe935 },new String[] { "","" },"1"," "));
        mMap.put("deltpl",new IconDescriptor("deltpl","no Name",new Character[] { (char)0xe6f7
                                                                                                        ,(char)0xe88f },new String[] { "","" },"2"," "));
        mMap.put("drwlin",new IconDescriptor("drwlin","no Name",new Character[] { (char)0xe688 }        ,new String[] { "" },"2"," "));
        mMap.put("gispan",new IconDescriptor("gispan","no Name",new Character[] { (char)0xe698 }        ,new String[] { "" },"1"," "));
        mMap.put("chkire",new IconDescriptor("chkire","no Name",new Character[] { (char)0xe3d1
                                                                                                        ,(char)0xe968 },new String[] { "","" },"2"," "));
        mMap.put("rslash",new IconDescriptor("rslash","no Name",new Character[] { (char)0xe419 }        ,new String[] { "" },"2"," "));
        mMap.put("maunge",new IconDescriptor("maunge","no Name",new Character[] { (char)0xe702 }        ,new String[] { "" },"3"," "));
        mMap.put("wfwist",new IconDescriptor("wfwist","no Name",new Character[] { (char)0xe499
                                                                                                        ,(char)0xe896 },new String[] { "","" },"2"," "));
        mMap.put("edit-transaction-btn",new IconDescriptor("edit-transaction-btn","no Name",new Character[] { (char)0xeab1 }                    ,new String[] { "" },"1"," "));
        mMap.put("b_ogun",new IconDescriptor("b_ogun","no Name",new Character[] { (char)0xe452
                                                                                                        ,(char)0xe995 },new String[] { "","" },"2"," "));
        mMap.put("b_bnet",new IconDescriptor("b_bnet","no Name",new Character[] { (char)0xe27a
                                                                                                        ,(char)0xe8c8 },new String[] { "","" },"2"," "));
        mMap.put("paymen",new IconDescriptor("paymen","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("jobfam",new IconDescriptor("jobfam","no Name",new Character[] { (char)0xe3ef
                                                                                                        ,(char)0xe899 },new String[] { "","" },"2"," "));
        mMap.put("personasflavor_shared",new IconDescriptor("personasflavor_shared","no Name",new Character[] { (char)0xec0a }                     ,new String[] { "" },"1"," "));
        mMap.put("bggreq",new IconDescriptor("bggreq","no Name",new Character[] { (char)0xe232 }        ,new String[] { "" },"2"," "));
        mMap.put("brdtop",new IconDescriptor("brdtop","no Name",new Character[] { (char)0xe6d6 }        ,new String[] { "" },"1"," "));
        mMap.put("b_bnid",new IconDescriptor("b_bnid","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("b_cutn",new IconDescriptor("b_cutn","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe498
                                                                                                        ,(char)0xe895 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe621
                                                                                                        ,(char)0xe80e },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xebf8 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe692 }                    ,new String[] { "" },"2"," "));
        mMap.put("webfont_284",new IconDescriptor("webfont_284","no Name",new Character[] { (char)0xeb47 }                    ,new String[] { "" },"1"," "));
        mMap.put("wfwire",new IconDescriptor("wfwire","no Name",new Character[] { (char)0xe497 }        ,new String[] { "" },"2"," "));
        mMap.put("kontak",new IconDescriptor("kontak","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("b_intf",new IconDescriptor("b_intf","no Name",new Character[] { (char)0xe30e }        ,new String[] { "" },"2"," "));
        mMap.put("edit-border-style",new IconDescriptor("edit-border-style","no Name",new Character[] { (char)0xea9c
                                                                                                        ,(char)0xeb37 },new String[] { "","" },"1"," "));
        mMap.put("b_inte",new IconDescriptor("b_inte","no Name",new Character[] {            }        ,new String[] { "","","" },"1"," "));
        mMap.put("pawsub",new IconDescriptor("pawsub","no Name",new Character[] { (char)0xe707
                                                                                                        ,(char)0xeba7 },new String[] { "","" },"3"," "));
        mMap.put("b_intc",new IconDescriptor("b_intc","no Name",new Character[] { (char)0xe30d
                                                                                                        ,(char)0xe932 },new String[] { "","" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe6e3 }                    ,new String[] { "" },"2"," "));
        mMap.put("b_cust",new IconDescriptor("b_cust","no Name",new Character[] { (char)0xe363 }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe78f }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe6e4
                                                                                                        ,(char)0xeb9a },new String[] { "","" },"2"," "));
        mMap.put("bwrowr",new IconDescriptor("bwrowr","no Name",new Character[] { (char)0xe74f }        ,new String[] { "" },"2"," "));
        mMap.put("b_insr",new IconDescriptor("b_insr","no Name",new Character[] {            }        ,new String[] { "","","","" },"2"," "));
        mMap.put("lotori",new IconDescriptor("lotori","no Name",new Character[] { (char)0xe543
                                                                                                        ,(char)0xebdd },new String[] { "","" },"3"," "));
        mMap.put("bggrea",new IconDescriptor("bggrea","no Name",new Character[] { (char)0xe231 }        ,new String[] { "" },"2"," "));
        mMap.put("b_insn",new IconDescriptor("b_insn","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("b_klie",new IconDescriptor("b_klie","no Name",new Character[] {            }        ,new String[] { "","","" },"2"," "));
        mMap.put("xscrap",new IconDescriptor("xscrap","no Name",new Character[] { (char)0xe653 }        ,new String[] { "" },"2"," "));
        mMap.put("webfont_293",new IconDescriptor("webfont_293","no Name",new Character[] { (char)0xead4
                                                                                                        ,(char)0xeb50 },new String[] { "","" },"1"," "));
        mMap.put("webfont_294",new IconDescriptor("webfont_294","no Name",new Character[] { (char)0xead5
                                                                                                        ,(char)0xeb51 },new String[] { "","" },"1"," "));
        mMap.put("f_undo",new IconDescriptor("f_undo","no Name",new Character[] { (char)0xe2d1 }        ,new String[] { "" },"2"," "));
        mMap.put("routin",new IconDescriptor("routin","no Name",new Character[] { (char)0xe5b9
                                                                                                        ,(char)0xea0b },new String[] { "","" },"2"," "));
        mMap.put("edit-move-left",new IconDescriptor("edit-move-left","no Name",new Character[] { (char)0xeabc
                                                                                                        ,(char)0xeb4a },new String[] { "","" },"1"," "));
        mMap.put("b_fenc",new IconDescriptor("b_fenc","no Name",new Character[] {            }        ,new String[] { "","","","" },"2"," "));
        mMap.put("b_abwe",new IconDescriptor("b_abwe","no Name",new Character[] { (char)0xe43a
                                                                                                        ,(char)0xea7a },new String[] { "","" },"1"," "));
        mMap.put("printp",new IconDescriptor("printp","no Name",new Character[] { (char)0xe54f }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0ea }                    ,new String[] { "" },"1"," "));
        mMap.put("wfanco",new IconDescriptor("wfanco","no Name",new Character[] { (char)0xe733
                                                                                                        ,(char)0xebb1 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0ef }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe372
                                                                                                        ,(char)0xe94e },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0ec }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0eb }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0ee }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0ed }                    ,new String[] { "" },"1"," "));
        mMap.put("manage",new IconDescriptor("manage","no Name",new Character[] { (char)0xe60f
                                                                                                        ,(char)0xea20 },new String[] { "","" },"1"," "));
        mMap.put("b_sten",new IconDescriptor("b_sten","no Name",new Character[] { (char)0xe463
                                                                                                        ,(char)0xe7e7 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0e1 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0e0 }                    ,new String[] { "" },"1"," "));
        mMap.put("b_invs",new IconDescriptor("b_invs","no Name",new Character[] { (char)0xe371
                                                                                                        ,(char)0xe94d },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe38d
                                                                                                        ,(char)0xe89b },new String[] { "","" },"1"," "));
        mMap.put("b_wopa",new IconDescriptor("b_wopa","no Name",new Character[] { (char)0xe3b0 }        ,new String[] { "" },"2"," "));
        mMap.put("b_step",new IconDescriptor("b_step","no Name",new Character[] { (char)0xe464
                                                                                                        ,(char)0xe7e8 },new String[] { "","" },"2"," "));
        mMap.put("b_steu",new IconDescriptor("b_steu","no Name",new Character[] { (char)0xe31f }        ,new String[] { "" },"2"," "));
        mMap.put("s_nono",new IconDescriptor("s_nono","no Name",new Character[] { (char)0xe257 }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0e7 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0e6 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0e9 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0e8 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0e3 }                    ,new String[] { "" },"1"," "));
        mMap.put("bgnequ",new IconDescriptor("bgnequ","no Name",new Character[] { (char)0xe238 }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0e2 }                    ,new String[] { "" },"1"," "));
        mMap.put("patscd",new IconDescriptor("patscd","no Name",new Character[] { (char)0xe704 }        ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0e5 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0e4 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0fb }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0fa }                    ,new String[] { "" },"1"," "));
        mMap.put("wdimat",new IconDescriptor("wdimat","no Name",new Character[] { (char)0xe76e }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0fd }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0fc }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0ff }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0fe }                    ,new String[] { "" },"1"," "));
        mMap.put("runtime-flavor-edit",new IconDescriptor("runtime-flavor-edit","no Name",new Character[] { (char)0xead0 }                    ,new String[] { "" },"1"," "));
        mMap.put("incdec",new IconDescriptor("incdec","no Name",new Character[] { (char)0xe479
                                                                                                        ,(char)0xe7ea },new String[] { "","" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0f0 }                    ,new String[] { "" },"1"," "));
        mMap.put("b_tsak",new IconDescriptor("b_tsak","no Name",new Character[] { (char)0xe467
                                                                                                        ,(char)0xe99c },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0f2 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0f1 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe6d3 }                    ,new String[] { "" },"1"," "));
        mMap.put("runtime-flavor-delete",new IconDescriptor("runtime-flavor-delete","no Name",new Character[] { (char)0xead2
                                                                                                        ,(char)0xeb4f },new String[] { "","" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0f8 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0f7 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0f9 }                    ,new String[] { "" },"1"," "));
        mMap.put("eraser",new IconDescriptor("eraser","no Name",new Character[] {            }        ,new String[] { "","","" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0f4 }                    ,new String[] { "" },"1"," "));
        mMap.put("n_warn",new IconDescriptor("n_warn","no Name",new Character[] {            }        ,new String[] { "","","" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0f3 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0f6 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0f5 }                    ,new String[] { "" },"1"," "));
        mMap.put("wdcoug",new IconDescriptor("wdcoug","no Name",new Character[] { (char)0xe423 }        ,new String[] { "" },"2"," "));
        mMap.put("wdwind",new IconDescriptor("wdwind","no Name",new Character[] { (char)0xe730 }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0c9 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0c8 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0ce }                    ,new String[] { "" },"1"," "));
        mMap.put("aanode",new IconDescriptor("aanode","no Name",new Character[] { (char)0xe661
                                                                                                        ,(char)0xea34 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0cd }                    ,new String[] { "" },"1"," "));
        mMap.put("b_fixc",new IconDescriptor("b_fixc","no Name",new Character[] { (char)0xe292
                                                                                                        ,(char)0xe8e4 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe49a
                                                                                                        ,(char)0xe897 },new String[] { "","" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0cf }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0ca }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0cc }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0cb }                    ,new String[] { "" },"1"," "));
        mMap.put("webfont_86",new IconDescriptor("webfont_86","no Name",new Character[] { (char)0xeae2 }                    ,new String[] { "" },"1"," "));
        mMap.put("webfont_87",new IconDescriptor("webfont_87","no Name",new Character[] { (char)0xeae3 }                    ,new String[] { "" },"1"," "));
        mMap.put("b_stco",new IconDescriptor("b_stco","no Name",new Character[] { (char)0xe31e
                                                                                                        ,(char)0xe4c3 },new String[] { "","" },"2"," "));
        mMap.put("envope",new IconDescriptor("envope","no Name",new Character[] { (char)0xe476 }        ,new String[] { "" },"2"," "));
        mMap.put("webfont_89",new IconDescriptor("webfont_89","no Name",new Character[] { (char)0xeae5 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0c5 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0c4 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0c7 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0c6 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0c1 }                    ,new String[] { "" },"1"," "));
        mMap.put("webfont_82",new IconDescriptor("webfont_82","no Name",new Character[] { (char)0xeade }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0c0 }                    ,new String[] { "" },"1"," "));
        mMap.put("webfont_83",new IconDescriptor("webfont_83","no Name",new Character[] { (char)0xeadf }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0c3 }                    ,new String[] { "" },"1"," "));
        mMap.put("webfont_80",new IconDescriptor("webfont_80","no Name",new Character[] { (char)0xeadc }                    ,new String[] { "" },"1"," "));
        mMap.put("rddash",new IconDescriptor("rddash","no Name",new Character[] { (char)0xe417 }        ,new String[] { "" },"2"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0c2 }                    ,new String[] { "" },"1"," "));
        mMap.put("webfont_81",new IconDescriptor("webfont_81","no Name",new Character[] { (char)0xeadd }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0d9 }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0df }                    ,new String[] { "" },"1"," "));
        mMap.put("",new IconDescriptor("","no Name",new Character[] { (char)0xe0de }                    ,new String[] { "" },"1"," "));
    }
}
