package com.sap.jnet;

import java.util.ListResourceBundle;

/**
 * JNetTexts_ko - The JNetTexts_ko class contains Korean language versions of all messages displayed to the user.
 */
public class JNetTexts_ko extends ListResourceBundle {

   static final Object[][] contents = new Object[][] {

   // JNetException keys and messages
      
   {  "JNetException.OK",
      "예외가 없습니다." }, // "no exception"
   {  "JNetException.UNSPEC_EXCEPTION",
      "JNet 예외: &1" }, // "JNet exception: &1"
   {  "JNetException.SYSTEM_EXCEPTION",
      "java.lang.Exception가 발생했습니다(&1)." }, // "java.lang.Exception occurred &1"
   {  "JNetException.VM_NOT_SUPPORTED",
      "Java VM이 지원되지 않습니다." }, // "java vm not supported"
   {  "JNetException.ILLEGAL_ARGUMENT",
      "&2는(은) 메소드 &1의 잘못된 인수입니다." }, // "illegal argument of &1:&2"
   {  "JNetException.OBJ_NOT_INITIALZD",
      "오브젝트가 초기화되지 않았습니다(&1, &2)." }, // "object not initialized &1, &2"
   {  "JNetException.NOT_SUPPORTED",
      "이 기능은 아직 지원되지 않습니다(&1)." }, // "function not yet supported &1"
   {  "JNetException.CFG_COMMAND",
      "JNet 명령어 등록정보가 없습니다(&1)." }, // "cfg cmd undefined &1"
   {  "JNetException.COMPONENT",
      "JNet 구성요소 '&1'을(를) 생성할 수 없습니다." }, // "component &1 can't be created"
   {  "JNetException.ABORT",
      "JNet 중단(코드 = &1)" }, // "JNet abort (code = &1)"
   
   // XML schema, encoding and decoding exceptions:
   
   {  "JNetException.XMLS_NO_DOM",
      "XML 스키마 오류: &1는(은) DOM 병렬화할 수 없습니다." }, // "xml schema error: &1 can't be dom parallelized"
   {  "JNetException.XMLS_NO_CLASS",
      "XML 스키마 오류: '&1'에 대한 클래스를 등록하지 않았습니다." }, // "xml schema error: no class registered for '&1'"
   {  "JNetException.XMLS_WRONG_CLASS",
      "XML 스키마 오류: 클래스 '&1' != 클래스 '&2'" }, // "xml schema error: wrong class '&1' != '&2'"
   {  "JNetException.XMLS_NAME_UNKNOWN",
      "XML 스키마 오류: 이름 '&1'가(이) XML 스키마에 없습니다." }, // "xml schema error: name &1 unknown"
   {  "JNetException.XML_ENCODING",
      "XML을 인코딩(쓰기)하는 동안 오류가 발생했습니다." }, // "xml encoding error"
   {  "JNetException.XML_DECODING", 
      "XML을 디코딩(읽기)하는 동안 오류가 발생했습니다(라인 &1, 열 &2, 메시지: &3)." }, // "xml decoding error line &1, col &2: &3"
   {  "JNetException.XML_TYPE_DEF",
      "?" }, // "type definition"   
   {  "JNetException.XML_DEC_RECURSION",
      "유형 저장소를 디코딩하는 재귀적 요청: ID = '&1'" }, // "recursion request for decoding the type repository: id = &1"
   {  "JNetException.XML_DEC_NUM_FORMAT",
      "XML 디코딩 오류: 태그/속성 '&1'(&2)에서 수의 구문을 분석할 수 없습니다." }, // "xml decoding error: can't parse num of tag/att &1 content:&2 "

   {  "JNetException.HTML_FORMAT",
      "'&1' 문자열에 HTML 포맷 오류가 있습니다." }, // "error in html format of '&1'"
   
   // JNet graph model:

   {  "JNetException.GR_INCONSISTENT",
      "그래프 불일치: &1" }, // "inconsistent graph: &1" 
   {  "JNetException.GR_PLUG_INDEX",
      "그래프 불일치: 노드 &1의 플러그 인덱스(&2)가 잘못되었습니다(&3)." }, // "inconsistent graph. ind. of plug of node &1: &2 wrong: &3"
   {  "JNetException.GR_SOCKET_INDEX",
      "그래프 불일치: 노드 &1의 소켓 인덱스(&2)가 잘못되었습니다(&3)." }, // "inconsistent graph. ind. of socket of node &1: &2 wrong: size:&3"
   {  "JNetException.GR_SOCKMIN_REACHED",
      "소켓을 제거할 수 없습니다. 노드 &1의 최소에 도달했습니다(&2)." }, // "cant remove socket. min # of node &1 reached &2"
   {  "JNetException.GR_SOCKMAX_REACHED",
      "소켓을 추가할 수 없습니다. 노드 &1의 최대에 도달했습니다(&2)." }, // "cant extend socket. max # of node &1 reached &2"
   {  "JNetException.GR_LINK_NO_FROM",
      "'시작' 노드가 없는 링크" }, // "link without 'from' node"
   {  "JNetException.GR_FROM_NOT_FOUND",
      "'시작' 노드가 없습니다(&1)." }, // "'from' node not found: &1"
   {  "JNetException.GR_LINK_NO_TO",
      "'종료' 노드가 없는 링크" }, // "link without 'to' node"
   {  "JNetException.GR_TO_NOT_FOUND",
      "'종료' 노드가 없습니다(&1)." }, // "'to' node not found: &1"
   {  "JNetException.GR_SOCKET_USE",
      "노드 &1의 소켓 #&2가(이) 준비되지 않았습니다." }, // "socket &1#&2 not available"
      
   // GANTT charts:
   
   {  "JNetException.GANTT_DATA",
      "잘못된 GANTT 데이터: &1" }, // "wrong gantt data: &1"
   
   // JNetError keys and messages
   
   {  "JNetError.OK",
      "오류가 없습니다." }, // "no error"
   {  "JNetError.UNKNOWN_ERROR",
      "&1는(은) 알 수 없는 번호입니다." }, // "unknown error no. &1"
   {  "JNetError.CUSTOM_ERROR",
      "&1" }, // "&1"
   
   // Unexpected error and first level user info messages:
   
   {  "JNetError.VM_NOT_SUPPORTED",
      "Java VM이 지원되지 않습니다(&1).\nJNet에서 지원하지 않는 Java VM에서 JNet을 실행하고 있습니다. JNet이 실행되는 VM을 제공해 달라고 시스템 관리자에게 요청하십시오." }, 
      // java vm (&1) not supported\nJNet is running within a java vm not supported. please request the administrator to provide another vm for running jnet.
   {  "JNetError.XML",
      "XML 구문 분석 오류\n&1" }, // "xml parse error\n&1"
   {  "JNetError.INITIALISATION",
      "초기화 오류입니다. JNet은 올바른 데이터 파일로 시작해야 합니다." }, // "initialisation error. wrong data file"
   {  "JNetError.FILE_NOT_FOUND",
      "자원 '&1'을(를) 열 수 없습니다. \n사유가 로그 파일에 기록되었습니다(Java Console). 추가로 고유 메시지가 필요한 경우 추적 레벨을 '2'로 설정한 후 JNet을 다시 실행하십시오." }, 
      // resource &1 can't be opened. reason written to log file. for further details set trace level to 2 and run jnet again.
   {  "JNetError.MALFORMED_SERVER_URL",
      "서버 URL이 잘못되었습니다('&1')." }, // "server URL is malformed: '&1'"
   {  "JNetError.SERVER_NOT_FOUND",
      "'&1' 서버로의 연결을 열 수 없습니다." }, // "can't open connection to server &1"
   {  "JNetError.WRITE_TO_SERVER",
      "'&1' 파일을 서버로 발신할 수 없습니다." }, // "can't write file &1 to server"
   {  "JNetError.ILLEGAL_FILE_NAME",
      "파일 이름이 잘못되었습니다('&1')." }, // "illegal file name"
   {  "JNetError.UNKNOWN_FORMAT_READ",
      "'&1'는(은) 읽을 수 없는 데이터 포맷입니다." }, // "data format &1 unknown for reading"
   {  "JNetError.UNKNOWN_FORMAT_WRITE",
      "데이터 포맷이 쓰기에 대해 지원되지 않음: '&1'\n이 JNet 구성은 다음과 같은 출력 포맷을 지원함: XML(기본값), GML, DOT&2&3" },
      // "data format &1 unknown for writing\nthis jnet configuration supports these output formats: xml (default), gml,
      //  dot&2&3"
   {"JNetError.UNKNOWN_FORMAT_WRITE.2",         // "and image formats:"
      "및 이미지 포맷:"},
   {  "JNetError.NO_PRINTING",
      "JNet이 실행되는 환경에서는 인쇄할 수 없습니다." }, // "can't print in jnet environment"
   {  "JNetError.NO_PRINTER",
      "프린터가 설치되지 않았습니다. 프린터를 설치한 후 다시 시도하십시오...\n\n예외 세부사항: &1" }, // "no printer installed. &1"
   {  "JNetError.DATA_NO_VERSION",
      "XML 태그 <&1>에 버전 정보가 없습니다. 이 버전의 JNet에서는 &2 버전 이상 지원합니다." }, 
      // "no version given for xml tag <&1>. jnet of this version supports xml &2 or greater"
   {  "JNetError.DATA_WRONG_VERSION",
      "XML 태그 <&1>의 버전이 잘못되었습니다(&2). 이 버전의 JNet에서는 &3 버전 이하 지원합니다." }, 
      // "wrong version for xml tag <&1>: &2. jnet of this version supports xml &3 or less"
   {  "JNetError.DATA_INCOMPATIBLE",
      "&1 파일의 데이터는 이 JNet 인스턴스와 호환되지 않습니다. 매개변수 '-appname=&2'(으)로 JNet을 다시 시작하십시오." },
      // "data of &1 not compatible with this jnet instance. restart jnet with -appname=&2 parameter"
   {  "JNetError.DATA_NO_GRAPH",
      "&1 데이터 스트림에 그래프 모델 데이터가 없습니다." }, // "no graph model data in data stream of &1"
   {  "JNetError.DATA_SEMANTICS",
      "데이터에 오류가 있습니다(&1)." }, // "semantical error: &1"
   {  "JNetError.APPLET_CONNECTION",
      "애플릿/서버 연결에 문제가 발생했습니다(getCodeBase())." }, // "can't connect applet to server loading data (getcodebase())"
   {  "JNetError.HREF_NOT_FOUND",
      "데이터 파일에서 참조된 자원 파일(&1)을 로드할 수 없습니다(&2)." }, // "cant load resource file &1 referenced in data file: &2"
   
   // Graph editing:

   {  "JNetError.GRED_SOCKET_OCCUPIED",
      "이 소켓은 사용 중입니다." }, // "socket is occupied"
   {  "JNetError.GRED_CYCLE",
      "이 링크를 사용하면 잘못된 주기가 생성됩니다." }, // "no cycles allowed"
   {  "JNetError.GRED_DELEG_SOCKET_OCC",
      "해당 소켓이 사용 중이어서 이 에지를 삭제할 수 없습니다." }, // "cant del edge: socket occupied by deleg"
   {  "JNetError.GRED_NOT_A_TREE",
      "'&1' 노드의 구조는 트리가 아닙니다." }, // "node &1 is not a tree"
   {  "JNetError.GRED_ILLEGAL_NODE_POS",
      "표시된 노드의 위치가 잘못되었습니다. 임의 위치로 이동하십시오." }, // "illegal node position"
   {  "JNetError.GRED_DELETE_MIN_EDGE",
      "'&1' 노드의 최소 에지 수에 도달해서 이 에지를 삭제할 수 없습니다." }, // "can't delete edge: min. of node reached &1"
   
   // JNet command exceptions:
   
   {  "JNetError.CMD_APPLET_NOT_READY",
      "JNet 명령 오류: 명령을 처리하는 애플릿에서 응답이 없습니다." }, // "cmd error. applet not ready"
   {  "JNetError.CMD_EMPTY_CMD_STRING",
      "JNet 명령 오류: 명령 문자열이 비어 있습니다." }, // "cmd error. empty cmd string"
   {  "JNetError.CMD_UNKNOWN_COMMAND",
      "JNet 명령 오류: '&1'는(은) 알 수 없는 명령어입니다." }, // "cmd error. unknown command &1"
   {  "JNetError.CMD_COMMAND_DISABLED",
      "JNet 명령 오류: '&1' 명령은 현재 사용할 수 없습니다." }, // "cmd error. command disabled &1"
   {  "JNetError.CMD_UNKNOWN_WINID",
      "JNet 명령 오류: '&1'는(은) 알 수 없는 윈도우 ID입니다." }, // "cmd error. unknown window id &1"
   {  "JNetError.CMD_EMPTY_WINID",
      "JNet 명령 오류: 윈도우 ID는 비워 둘 수 없습니다." }, // "cmd error. empty window id"
   {  "JNetError.CMD_DUPLICATE_WINID",
      "JNet 명령 오류: 윈도우 ID가 중복되었습니다('&1')." }, // "cmd error. duplicate window id &1"
   {  "JNetError.CMD_NOTHING_SELECTED",
      "JNet 명령 오류: &1 명령어는 선택할 오브젝트가 한 개 이상 필요합니다(이 경우 해당되지 않음)." }, // "nothing selected for cmd &1"
   {  "JNetError.CMD_ILLEGAL_OBJECT_REF",
      "JNet 명령 오류: 명령어 '&2'의 오브젝트 참조(&1)가 잘못되었습니다." }, // "object ref. &1 for cmd &2 is illegal"
   {  "JNetError.CMD_ILGL_OBJ_FOR_CMD",
      "JNet 명령 오류: 명령어 '&2'의 오브젝트 유형(&1)이 잘못되었습니다." }, // "object type &1 for cmd &2 is illegal"
   {  "JNetError.CMD_ILLEGAL_PARAMTERS",
      "JNet 명령 오류: 명령어 '&2'의 매개변수(&1)가 잘못되었습니다." }, // "parameters &1 for cmd &2 are illegal"
   {  "JNetError.CMD_NO_MODEL",
      "JNet 명령 오류: &1 명령어는 모델이 있어야 합니다(아직 없음)." }, // "command &1 needs a model (nyi)"
   {  "JNetError.CMD_MODEL_NOT_EDITABLE",
      "JNet 명령 오류: 현재 모델은 편집할 수 없습니다." }, // "model is not editable"
   {  "JNetError.CMD_WAIT_INTERRUPTED",
      "JNet 명령 오류: 대기 명령어가 &1초 후에 중단되었습니다." }, // "wait cmd interrupted after &1 sec."
   
   // Type:
   
   {  "JNetError.TYPE_UNKNOWN",
      "'&1'는(은) 클래스 '&2'에서 알 수 없는 유형입니다." }, // "type &1 unknown in class &2"
   {  "JNetError.TYPE_ILLEGAL",
      "&1는(은) 잘못된 유형입니다." }, // "illegal type &1"      
   
   // Layouter:
   
   {  "JNetError.LAYOUTER_NO_JAR",
      "&1 유형의 레이아웃 프로그램에 대한 클래스가 없습니다." }, // "no class for layout program of type &1"
   {  "JNetError.LAYOUTER_NO_MEMORY",
      "레이아웃을 수행하는 동안 메모리 오류가 발생했습니다. 레이아웃 옵션을 수정하거나 Java 힙 공간을 늘리십시오(SAP 노트 1014381 참조)." },
      // layout space: available java space not enough. prefer another layout or enlarge java free store"
   {  "JNetError.LAYOUTER_EXCEPTION",
      "레이아웃 프로그램 예외: &1\n 레이아웃 프로그램에서 위의 오류를 리포트했습니다. 작업을 계속한 후 저장할 수는 있지만 노드, 에지 및 레이블의 레이아웃이 최적화되지 않을 수 있습니다." }, 
      // layouter exception at &1
 
   // Filter:
   
   {  "JNetError.NO_FILTER_SPECIFIED",
      "필터 작업에 필터를 지정하지 않았습니다." }, // "please select filter for filter action"
   {  "JNetError.EMPTY_FILTER_REFERENCE",
      "필터 작업에는 비어 있지 않은 참조가 필요합니다." }, // "filter action needs a non-empty reference"
   {  "JNetError.ILGL_FILTER_REFERENCE",
      "필터 '&1'의 참조에 이 그래프에 일치하는 항목이 없습니다.\n해당 참조는 '&2'(으)로 지정되어 있으며 노드 ID, 노드 ID의 리스트(쉼표로 구분) 또는 비어 있어야 합니다(예:  현재 선택). 비어 있지 않은 경우에는 각 노드 ID가 있어야 합니" }, 
      // "reference for filter &1 contains no matching elements in this graph. reference specified &2 reference not allowed. must be node id, node id list (comma separated or empty. example: currently selected",
   {  "JNetError.EMPTY_FILTER_SET",
      "필터 작업 결과 노드 세트가 비어 있습니다." }, // "result node set for filter action is empty"

   // Generic errors
   
   {  "JNetError.APPLICATION",
      "어플리케이션 오류: &1" }, // "application error: &1"
   {  "JNetError.LAST",
      "예기치 못한 오류가 오류가 발생했습니다." }, // "unexpected unknown error"
   
   // Commands
   
   {  "CMD.CHAR_MNEMONIC", "&" }, // mnemonic marker character
   {  "CMD.SWITCH_FRAME.TOOLTIP",   
      "편집기의 프레임 전환" }, // "switch frame of the editor"
   
   // File and edit commands:

   {  "CMD.FILE",
      "파일" }, // "file"
   {  "CMD.NEW",
      "신규" }, // "new"
   {  "CMD.NEW.TOOLTIP",
      "신규 모델 생성" }, // "new model"
   {  "CMD.OPEN",
      "열기..." }, // "open..."
   {  "CMD.OPEN.TOOLTIP",
      "신규 모델 로드" }, // "open model"
   {  "CMD.INSERT",    
      "삽입..." }, // "insert..."
   {  "CMD.INSERT.TOOLTIP",    
      "현재 모델에 신규 데이터 삽입" }, // "insert new data into current model"
   {  "CMD.LOAD_LAST_SAVED" ,
      "마지막 저장된 상태로 로드" }, // "load data last saved"
   {  "CMD.LOAD_LAST_SAVED.TOOLTIP" ,
      "마지막으로 저장된 데이터 로드" }, // "load last saved model",
   {  "CMD.SAVE",   
      "저장" }, // "save"
   {  "CMD.SAVE.TOOLTIP",   
      "현재 모델 저장" }, // "save current graph",
   {  "CMD.SAVE_AS",     
      "다른 이름으로 저장..." }, // "save as..."
   {  "CMD.SAVE_AS.TOOLTIP",     
      "다른 이름으로 저장..." }, // "save as ... "
        
   {  "CMD.INSERT",  
      "삽입..." }, // "insert"
   {  "CMD.PRINT", 
      "인쇄..." }, // "print..."
   {  "CMD.PRINT.TOOLTIP", 
      "현재 모델 인쇄" }, // "print graph",
   {  "CMD.PRINT_PREVIEW",
      "인쇄 미리보기..." }, // "print preview..."
   {  "CMD.PRINT_PREVIEW.TOOLTIP",
      "인쇄 구성" }, // "print settings"
   {  "CMD.PRINT_PAGE",
      "한 페이지에 인쇄..." }, // "print page"
   {  "CMD.EXPORT",
      "비트맵으로 엑스포트..." }, // "export to bitmap"
   {  "CMD.OPTIONS",
      "옵션" }, // "options"
   {  "CMD.OPTIONS.TOOLTIP",
      "JNet 옵션 편집" }, // "jnet options"
   {  "CMD.CLOSE",
      "닫기" }, // "close"
   {  "CMD.EXIT",
      "종료" }, // "exit"
   {  "CMD.EDIT",
      "편집" }, // "edit"
   {  "CMD.UNDO",
      "실행 취소" }, // "undo"
   {  "CMD.UNDO.TOOLTIP",
      "마지막 액션 수행 취소" }, // "undo last action"
   {  "CMD.REDO",
      "재실행" }, // "redo"
   {  "CMD.REDO.TOOLTIP",
      "마지막으로 '취소'된 수행 복원" }, // "redo last undone action"
   {  "CMD.CUT",
      "잘라내기" }, // "cut"
   {  "CMD.CUT.TOOLTIP",
      "잘라낸 후 클립보드에 복사" }, // "cut to clipboard"
   {  "CMD.COPY",
      "복사" }, // "copy"
   {  "CMD.COPY.TOOLTIP",
      "클립보드에 복사" }, // "copy to clipboard"
   {  "CMD.PASTE",
      "붙여넣기" }, // "paste"
   {  "CMD.PASTE.TOOLTIP",
      "클립보드에서 붙여넣기" }, // "paste from clipboard"
   {  "CMD.EXTRACT",
      "추출" }, // "extract"
   {  "CMD.EXTRACT.TOOLTIP",
      "신규 문서에 복사" }, // "extract selected elements to new file"
   {  "CMD.DELETE",
      "삭제" }, // "delete"
   {  "CMD.SELECT",
      "선택" }, // "select"
   {  "CMD.SELECT_ALL",
      "모두 선택" }, // "select all"
   {  "CMD.FIND",
      "찾기" }, // "find"
   {  "CMD.FIND.TOOLTIP",
      "레이블의 노드 찾기" }, // "find node"
   {  "CMD.FIND_AGAIN",
      "다시 찾기" }, // "find again"
   {  "CMD.COLLAPSE",
      "접기" }, // "collapse"
   {  "CMD.COLLAPSE.TOOLTIP",
      "컨테이너 노드 또는 트리 접기" }, // "collapse container or tree"
   {  "CMD.EXPAND",
      "펼치기" }, // "expand"
   {  "CMD.EXPAND.TOOLTIP",
      "컨테이너 노드 또는 트리 펼치기" }, // "expand container or tree"
   {  "CMD.GRAPH_PROPS",
      "그래프 등록정보 편집..." }, // "graph properties..."
   {  "CMD.NODE_PROPS",
      "노드 등록정보 편집..." }, // "node properties..."
   {  "CMD.NODE_ADD",
      "노드 추가" }, // "add node"
   {  "CMD.NODE_REMOVE", 
      "노드 삭제" }, // "remove node"
   {  "CMD.SOCKET_ADD",
      "노드 입력 추가" }, // "add node input"
   {  "CMD.SOCKET_REMOVE",
      "노드 입력 제거" }, // "remove node input"
   {  "CMD.EDGE_ADD",
      "에지 추가" }, // "add edge"
   {  "CMD.EDGE_REMOVE",
      "에지 제거" }, // "remove edge"
   {  "CMD.EDGE_PROPS",
      "에지 등록정보 편집..." }, // "edge properties..."
        
   // View commands
        
   {  "CMD.VIEW",
      "뷰" }, // "view"
   {  "CMD.SET_VIEWPORT",
      "윈도우 스크롤" }, // "set view port"
   {  "CMD.SET_VIEWPORT.TOOLTIP",
      "지정한 위치까지 윈도우 스크롤" }, // "scroll window to specified position"
   {  "CMD.FIT",
      "윈도우에 맞추기" }, // "fit window to graph"
   {  "CMD.ZOOM_IN",
      "확대" }, // "zoom in"
   {  "CMD.ZOOM_IN.TOOLTIP",
      "확대" }, // "zoom in"
   {  "CMD.ZOOM_OUT",
      "축소" }, // "zoom out"
   {  "CMD.ZOOM_OUT.TOOLTIP",
      "축소" }, // "zoom out"
   {  "CMD.ZOOM_RESET",
      "원본 크기 확대" }, // "reset zoom (100%)"
   {  "CMD.TOGGLE_GRID",
      "백그라운드 그리드 토글" }, // "toggle background grid"
   {  "CMD.TOGGLE_GRID.TOOLTIP",
      "백그라운드 그리드 토글" }, // "toggle background grid"
   {  "CMD.NAVIGATE", 
      "찾아가기 윈도우 토글" }, // "show navigation window"
   {  "CMD.NAVIGATE.TOOLTIP", 
      "찾아가기 윈도우 토글" }, // "show navigation window"
   {  "CMD.CENTER_NODE",  
      "노드 윈도우 스크롤" }, // "center node"
   {  "CMD.CENTER_NODE.TOOLTIP",  
      "지정한 노드가 표시될 때까지 윈도우 스크롤" }, // "scroll graph, so specified node becomes visible"
   {  "CMD.FILTER",
      "필터" }, // "filter"
   {  "CMD.FILTER.TOOLTIP",
      "현재 필터 작업 수행" }, // "perform current filter action"
   {  "CMD.FILTER_OPTIONS",
      "필터 옵션..." }, // "filter options"
   {  "CMD.FILTER_OPTIONS.TOOLTIP",
      "필터 생성 및 변경" }, // "create and configure filter"
   {  "CMD.HELP",
      "도움말" }, // "help"
   {  "CMD.HELP_HELP",
      "도움말..." }, // "help..."
   {  "CMD.HELP_ABOUT",
      "JNet에 대한 정보..." }, // "about jnet..."
   {  "CMD.HELP_ABOUT.TOOLTIP",
      "상자에 대한 정보 참조" }, // "about box"
   {  "CMD.ZOOM",
      "확대/축소" }, // "zoom..."
   {  "CMD.ZOOM.TOOLTIP",
      "현재 뷰 확대" }, // "zoom view",
   {  "CMD.ZOOM.VALUES",
      "50 %,100 %,150 %,200 %,300 %,400 %,FIT" }, // "50 %,100 %,150 %,200 %,300 %,400 %,FIT"
   {  "CMD.LAYOUT",
      "레이아웃" }, // "layout"
   {  "CMD.LAYOUT.TOOLTIP",
      "현재 모델의 자동 레이아웃" }, // "auto layout of current model"
   {  "CMD.LAYOUT.VALUES",
      "임의, 트리, 계층구조" }, // "random, tree, hierarchic"
   {  "CMD.LAYOUT_OPTIONS",
      "레이아웃 옵션" }, // "layout option..."
   {  "CMD.LAYOUT_OPTIONS.TOOLTIP",
      "자동 레이아웃 프로그램에 대한 옵션" }, // "layout options"
   {  "CMD.LOADGUID.TOOLTIP",
      "GUID로부터 데이터 로드" }, // "load data from guid"
   
  // Applet messages:
  
  {  "JNetApplet.TITLE",
     "JNet &1 - [&2&3]" }, // "jnet &1 - [&2&3]"
  {  "JNetApplet.TITLE_NAVIGATION",
     "JNet 탐색" }, // "jnet navigation",
  {  "JNetApplet.TITLE_PREVIEW",
     "JNet 인쇄 미리보기" }, // "jnet print preview"
    
   // About dialog
    
    {  "JNcAbout.TITLE",
       "JNet 정보" }, // "about jnet"
    {  "JNcAbout.VERSION",
       "버전" }, // "version"
    {  "JNcAbout.APPVERSION",
       "버전" }, // "version"
    {  "JNcAbout.COPYRIGHT",
       "Copyright (c) 2001-&1 by Example Corp" }, // copyright notice
    {  "JNcAbout.BUILD",
       "작성" }, // "build"
    {  "JNcAbout.BUILD_DETAILS",
       "추가 빌드 정보" }, // "additional build details"
    {  "JNcAbout.BUILD_VM",
       "VM" }, // "vm"
    {  "JNcAbout.BUILD_DATE",
       "일자" }, // "date"
    {  "JNcAbout.BUILD_HOST",
       "호스트" }, // "host"
    {  "JNcAbout.MAKE_RELEASE",
       "릴리스 수행" }, // "make release"
    {  "JNcAbout.DC_RELEASE",
       "DC 릴리스" }, // "dc release"
    {  "JNcAbout.P4_SERVER",
       "소스 서버" }, // "source server"
    {  "JNcAbout.P4_CHANGELIST",
       "변경 리스트" }, // "changelist"
    {  "JNcAbout.SRC_DETAILS",
       "소스 버전" }, // "source version"
    {  "JNcAbout.N_A",
       "(n.a)" }, // "(n.a)"

  // Status bar

    {  "JNcStatusBar.READY",
       "준비" }, // "Ready"
    {  "JNcStatusBar.NODES",
       "노드" }, // "nodes"
    {  "JNcStatusBar.LINKS",
       "링크" }, // "links"
    {  "JNcStatusBar.SIZE",
       "크기" }, // "size"
       
  // jnet options dialog:

    {  "JNcJNetOptionsDialog.TITLE",
       "JNet 옵션" }, // "jnet options"
    {  "JNcJNetOptionsDialog.L.TRACELVL",
       "추적 레벨" }, // "trace level"
    {  "JNcJNetOptionsDialog.L.UI",
       "룩앤필" }, // "look and feel"
        
    {  "JNcAppWindow.CONFIRM_SAVED",
       "파일 &1이(가) 저장되었습니다." }, // file &1 saved
    {  "JNcAppWindow.FN_EXTRACTION",
       "&2에서 &1 추출" }, // "extraction of &1 from &2"
  
  // Drawing area commands:
  
    {  "JNcDrawingArea.CMD.GRAPH", "그래프" }, // "graph"
    {  "JNcDrawingArea.CMD.NODE", "노드" }, // "node"
    {  "JNcDrawingArea.CMD.EDGE", "간선" }, // "edge"


  // Default dialog option bar:
    
    {  "JNcDialogFrame.CMD.OK",
       "확인" }, // "OK"
    {  "JNcDialogFrame.CMD.CANCEL",
       "취소" }, // "Cancel"
    
  // Gui option dialogs
  
    {  "JNcOptionDialog.CONF_OVER.TITLE", 
       "파일 겹쳐쓰기 확인" }, // "confirm file overwrite",
    {  "JNcOptionDialog.CONF_OVER.MSG",
       "'&1' 파일이 이미 있습니다. 겹쳐쓰겠습니까?" }, // "file &1 overwrite ?",
    {  "JNcOptionDialog.SAVE_MODEL.TITLE",
       "현재 모델 저장" }, // "save current model"
    {  "JNcOptionDialog.SAVE_MODEL.MSG",
       "현재 모델을 저장하지 않았습니다. 저장하겠습니까?" }, // "current model not saved, save?"
       
  // File chooser dialogs
  
    {  "JNcFileChooser.CONF_OVER.TITLE",
       "파일 겹쳐쓰기 확인" }, // "confirm file overwrite"
    {  "JNcFileChooser.CONF_OVER.MESSAGE",
       "'&1' 파일이 이미 있습니다. 겹쳐쓰겠습니까?" }, // "the file &1 already exists, overwrite?"
    {  "JNcFileChooser$Filter.FILETYPE",
       "&1 파일" }, // "&1 files"
    
  // Error dialog
  
    {  "JNcErrDlg.TITLE",
       "&1 &2 통지(빌드 &3)" }, // "&1 &2 message (build &3)"
    {  "JNcErrDlg.ERROR",
       "오류" }, // "error"
    {  "JNcErrDlg.EXCEPTION",
       "예외" }, // "exception"
    {  "JNcErrDlg.DETAILS",
       "오류 세부사항" }, // "error details"
    {  "JNcErrDlg.MORE_DETAILS",
       "자세한 세부사항" }, // "more details"
    {  "JNcErrDlg.LINE",
       "라인" }, // "line"
    {  "JNcErrDlg.COL",
       "열" }, // "col"
    {  "JNcErrDlg.IDS",
       "ID" }, // "id's"
    {  "JNcErrDlg.SOURCE",  
       "원본 문서" }, // "source document"
    {  "JNcErrDlg.CALLSTACK",
       "호출 스택" }, // "call stack"
    {  "JNcErrDlg.CMD.CONFIRM",
       "확인" }, // "confirm"
    {  "JNcErrDlg.CMD.CONFIRM.TOOLTIP",
       "오류를 확인한 후 JNet을 계속하려면 여기를 클릭하십시오." }, // "Click here to confirm the error and continue jnet"
    {  "JNcErrDlg.CMD.CCOPY",
       "클립보드에 복사" }, // "copy to clipboard",
    {  "JNcErrDlg.CMD.CCOPY.TOOLTIP",
       "긴 텍스트를 시스템 클리보드에 복사하려면 여기를 클릭하십시오." }, // "Click here to copy the long texts to the system clipboard"
    {  "JNcErrDlg.CMD.IGNORE",
       "무시" }, // "ignore"
    {  "JNcErrDlg.CMD.IGNORE.TOOLTIP",
       "이 예외 무시(계속 시도)" }, // "ignore the exception (try to continue)"
    {  "JNcErrDlg.CMD.ABORT",
       "JNet 중지" }, // "stop jnet"
    {  "JNcErrDlg.CMD.ABORT.TOOLTIP",
       "프로그램 실행 중단" }, // "abort the program"
    {  "JNcErrDlg.CMD.RESTART",   
       "다시 시작 시도" }, // "try to restart"
    {  "JNcErrDlg.CMD.RESTART.TOOLTIP",  
       "이 세션을 중단한 후 신규 세션 시작" }, // "abort the program and start a new jnet session"
         
   // Find dialog:
   
   {  "JNcFindDialog.TITLE",
      "JNet 찾기" }, // "find in jnet"
   {  "JNcFindDialog.L.FIND_WHAT",
      "검색 대상:" }, // "find what:"
   {  "JNcFindDialog.L.MATCH_WORD",
      "단어 단위로" }, // "match whole word"
   {  "JNcFindDialog.L.MATCH_CASE",
      "대소문자 구분" }, // "match case"
   {  "JNcFindDialog.L.INCLUDE_EDGES",
      "에지 레이블 포함" }, // "include edge labels"
   {  "JNcFindDialog.L.INCLUDE_HIDDEN",
      "숨겨진 오브젝트 포함" }, // "include hidden elements"
   {  "JNcFindDialog.L.INCLUDE_TABLE",
      "테이블 포함" }, // "include tables"
   {  "JNcFindDialog.L.STATUS",
      "찾은 항목 수:" }, // "matching elements found:"
   {  "JNcFindDialog.CMD.FIND_NEXT",
      "다음 찾기" }, // "find next"
   {  "JNcFindDialog.CMD.MARK_ALL",
      "모두 선택" }, // "mark all"
   {  "JNcFindDialog.CMD.CANCEL",
      "취소" }, // "cancel"
      
   // layouter
   
   {  "JNetLayouter.DEFAULT_OPTIONS",
      "이 레이아웃 프로그램에는 구성 옵션이 없습니다." }, // "this layouter has no configuration options"
   {  "JNetLayouter.WORKING_MESSAGE",
      "레이아웃 프로그램을 실행 중입니다. 잠시만 기다려 주십시오." }, // "auto layout in progress, pls wait a moment ..."

   // Layouter options dialog:
      
   {  "YOptsDlg.STYLE",
      "레이아웃 스타일" }, // "layout style"
   {  "YOptsDlg.STYLE.PENDULUM",
      "펜들럼" }, // "pendulum"
   {  "YOptsDlg.STYLE.LINEAR_SEGMENTS",
      "선형 세그먼트" }, // "linear segments"
   {  "YOptsDlg.STYLE.POLYLINE",
      "폴리라인" }, // "polyline"
   {  "YOptsDlg.STYLE.TREE",
      "트리" }, // "tree"
   {  "YOptsDlg.STYLE.SIMPLEX",
      "단면" }, // "simplex"
   {  "YOptsDlg.STYLE.BCC_COMPACT",
      "압축" }, // "compact"
   {  "YOptsDlg.STYLE.BCC_ISOLATED",
      "분리" }, // "isolated"
   {  "YOptsDlg.STYLE.SINGLE_CYCLE",
      "단일 사이클" }, // "single cycle"
   {  "YOptsDlg.OFFSET",
      "옵셋" }, // "offset"
   {  "YOptsDlg.OFFSET_HORZ",
      "수평" }, // "horizontal"
   {  "YOptsDlg.OFFSET_VERT",
      "수직" }, // "vertical"
   {  "YOptsDlg.DISTANCES",
      "최소 거리" }, // "min distances"
   {  "YOptsDlg.DIST_LAYERS",
      "계층 간" }, // "layers"
   {  "YOptsDlg.DIST_NODES",
      "노드 간" }, // "nodes"
   {  "YOptsDlg.DIST_EDGES",
      "에지 간" }, // "edges"
   {  "YOptsDlg.DIST_HORZ",
      "수평" }, // "horizontal"
   {  "YOptsDlg.DIST_VERT",
      "수직" }, // "vertical"
               
   // TREE options group:
    
   {  "YOptsDlg.GENTREE_OPTS",      
      "특수 트리 옵션" }, // "special tree options"
   {  "YOptsDlg.RP",
      "복수 루트 배치" }, // "multiple root placement" 
   {  "YOptsDlg.RP.NODE_DISTANCE",      
      "노드 거리 기준" }, // "relative to node distance"
   {  "YOptsDlg.RP.EVADE_SUBTREE", 
      "인접 하위 트리 정리" }, // "evade neighbouring subtrees"
   {  "YOptsDlg.CP",
      "하위 배치" }, // "children placement" 
   {  "YOptsDlg.CP.HORIZONTAL_DOWNWARD",   
      "수평 하향" }, // "horizontal downward"
   {  "YOptsDlg.CP.HORIZONTAL_UPWARD",            
      "수평 상향" }, // "horizontal upward"
   {  "YOptsDlg.CP.VERTICAL_TO_LEFT",             
      "수직 좌향" }, // "vertical to left"
   {  "YOptsDlg.CP.VERTICAL_TO_RIGHT", 
      "수직 우향" }, // "vertical to right"
   {  "YOptsDlg.RA",
      "루트 정렬" }, // "root alignment"
   {  "YOptsDlg.RA.LEADING_OFFSET",
      "하위 앞" }, // "leading offset"
   {  "YOptsDlg.RA.LEADING",
      "첫 번째 하위로" }, // "leading child"
   {  "YOptsDlg.RA.CENTER",
      "하위 중앙으로" }, // "center of children"
   {  "YOptsDlg.RA.MEDIAN",
      "연결 지점 중간으로" }, // "median of connection points"
   {  "YOptsDlg.RA.TRAILING",
      "마지막 하위로" }, // "trailing child"
   {  "YOptsDlg.RA.TRAILING_OFFSET",                                                
      "모든 하위 뒤" }, // "trailing offset"
   {  "YOptsDlg.RS",                                                                                 
      "라우팅 스타일" }, // "routing style"
   {  "YOptsDlg.RS.FORK",   
      "라인이 휨: 하위 노드쪽으로 휨" }, // "fork layout, bends are near subtree"
   {  "YOptsDlg.RS.FORK_AT_ROOT",                                                   
      "라인이 휨: 루트쪽으로 휨" }, // "fork layout, bends are near root"
   {  "YOptsDlg.RS.POLY_LINE",                   
      "하위 트리 커넥터로의 직선" }, // "straight lines to subtree connectors"
   {  "YOptsDlg.RS.STRAIGHT",             
      "강제 직선" }, // "force straight lines"
   {  "YOptsDlg.LINES", 
      "라인 옵션" }, // "lines options"
   {  "YOptsDlg.LINES_BENT",    
      "스타일" }, // "style"
   {  "YOptsDlg.LINES_BENT_GROUPING",
      "버스 설계" }, // "bus-style group pins"
   {  "YOptsDlg.DEV_ANGLE",      
      "최대 편향 각도" }, // "deviate angle"
   {  "YOptsDlg.BENT",     
      "직교" }, // "orthogonal" 
   {  "YOptsDlg.BUS_DESIGN",      
      "(직교 라인만)" }, // "(orthogonal lines only)"
   {  "YOptsDlg.LINES_LABELS", 
      "레이블" }, // "labels"
   {  "YOptsDlg.LABELS",      
      "레이아웃 라인 레이블" }, // "layout labels"
   {  "YOptsDlg.LPOS_CUSTOM",     
      "통합 레이블 레이아웃" }, // "integrated label layout"
   {  "YOptsDlg.LABELS_POS",      
      "레이블 위치" }, // "label position" 
   {  "YOptsDlg.LPosAlongLn.SOURCE",      
      "소스" }, // "source"
   {  "YOptsDlg.LPosAlongLn.CENTER",      
      "가운데" }, // "center"
   {  "YOptsDlg.LPosAlongLn.TARGET",      
      "대상" }, // "target"
   {  "YOptsDlg.LPosAlongLn.ANYWHERE",    
      "원하는 위치" }, // "anywhere"
   {  "YOptsDlg.LPosOnLn.LEFT",        
      "왼쪽(소스)" }, // "left (source)"
   {  "YOptsDlg.LPosOnLn.OVER",        
      "위" }, // "over"
   {  "YOptsDlg.LPosOnLn.RIGHT",       
      "오른쪽(소스)" }, // "right (source)"
      
   // Layout type names
   
   {  "JNetLayouter.Type.RANDOM",
      "임의" }, // "random"
   {  "JNetLayouter.Type.TREE",
      "트리" }, // "tree"
   {  "JNetLayouter.Type.GENERIC_TREE",
      "일반 트리" }, // "generic tree"
   {  "JNetLayouter.Type.HIERARCHIC",
      "계층구조" }, // "hierarchic"
   {  "JNetLayouter.Type.HIER_INC",
      "증분 계층구조" }, // "incremental hierarchic"
   {  "JNetLayouter.Type.CIRCULAR",
      "원형" }, // "circular"
   {  "JNetLayouter.Type.ORGANIC",
      "조직" }, // "organic"
   {  "JNetLayouter.Type.EDGE_ROUTER",
      "에지 라우터" }, // "edge router"
   {  "JNetLayouter.Type.UML_SEQUENCE",
      "UML 순서 다이어그램" }, // "uml sequence diagram"
   {  "JNetLayouter.Type.INNER_NODES",
      "내부 노드" }, // inner nodes
   {  "JNetLayouter.Type.PROJECT",
      "프로젝트 네트워크" }, // project network
   
   // Layout dialog
   
   {  "JNcLayoutDialog.TITLE",
      "JNet 레이아웃 프로그램 옵션" }, // "jnet layout option"
   {  "JNcLayoutDialog.L.LAYOUT_TYPE",
      "활성 레이아웃 유형" }, // "layout type"
   {  "JNcLayoutDialog.L.LAYOUT_POLICY",
      "레이아웃 정책" }, // "layout policy"
   {  "JNcLayoutDialog.L.EACH_CHANGE",
      "개별 변경 후 레이아웃" }, // "auto layout after each change"
   {  "JNcLayoutDialog.L.ON_DEMAND",
      "요청 시 레이아웃" }, // "auto action only on demand"
   {  "JNcLayoutDialog.L.RESCALE",
      "레이아웃 후 재조정" }, // "rescale after layout"
   {  "JNcLayoutDialog.L.LAYOUT_PROPS",
      "레이아웃 유형 옵션" }, // "layout options"
   {  "JNcLayoutDialog.L.LAYOUT_NAME",
      "레이아웃 이름 및 버전:" }, // "name and version of layout"
   {  "JNcLayoutDialog.CMD.OK",
      "확인" }, // "OK"
   {  "JNcLayoutDialog.CMD.CANCEL",
      "취소" }, // "cancel"
   {  "JNcLayoutDialog.CMD.DOLAYOUT",
      "레이아웃" }, // "layout"
      
 // Graph filter:
 
   {  "JNetGraphFilter.CUSTOM",
      "사용자 정의 필터" }, // "custom filter"
 
 // Filter dialog:
       
   {  "JNcFilterDialog.TITLE",
      "JNet 필터 옵션" }, // "jnet filter options"
   {  "JNcFilterDialog.L.NAME",
      "필터 이름:" }, // "name of filter"
   {  "JNcFilterDialog.TITLE.REFERENCE",
      "참조" }, // "reference"
   {  "JNcFilterDialog.L.REFERENCE",
      "참조 노드:" }, // "reference node id"
   {  "JNcFilterDialog.DEF_REFERENCE",
       "<- 현재 선택 ->" }, // "<- currently selected ->"
   {  "JNcFilterDialog.TITLE.FILTER",
      "필터" }, // "filter"
   {  "JNcFilterDialog.L.PREDECESSORS",
       "선행 노드" }, // "include predecessors"
   {  "JNcFilterDialog.L.SUCCESSORS",
      "후행 노드" }, // "include successors"
   {  "JNcFilterDialog.L.CYCLES",
      "주기 포함" }, // "include cycles"
   {  "JNcFilterDialog.INFINITE",
      "무한" }, // "infinite"
   {  "JNcFilterDialog.L.LEVELS",
      "레벨" }, // "levels"
   {  "JNcFilterDialog.L.MAXLEVELS",
      "최대 # 레벨:" }, // "max. # levels:"
   {  "JNcFilterDialog.L.INC_REF",
      "참조 포함" }, // "include reference nodes"
   {  "JNcFilterDialog.L.INVERT",
      "반전(결과의 여집합)" }, // "inverse filter (complemented set)"
   {  "JNcFilterDialog.TITLE.ACTION",
      "액션" }, // "action"
   {  "JNcFilterDialog.L.ACTION",
      "결과 세트의 용도:" }, // "use result set for:"
   {  "JNcFilterDialog.CMD.OK",
      "확인" }, // "ok"
   {  "JNcFilterDialog.CMD.CANCEL",
      "취소" }, // "cancel"
   {  "JNcFilterDialog.CMD.DOFILTER",
      "수행" }, // "apply"
 
   // Node and edge property dialog
 
   {  "JNcNodeDialog.TITLE",
      "&1 노드 등록정보" }, // "&1 node properties"
   {  "JNcNodeDialog.ID",
      "'&1' 노드" }, // "node &1"
   {  "JNcNodeDialog.L.LABEL",
      "노드 레이블 #&1:" }, // "label # &1"
   {  "JNcNodeDialog.CMD.OK",
      "확인" }, // "OK"
   {  "JNcNodeDialog.CMD.CANCEL",
      "취소" }, // "Cancel"
      
   {  "JNcEdgeDialog.TITLE",
      "'&1'에서 '&2'까지의 에지 등록정보" }, // "edge properties from &1 to &2"
   {  "JNcEdgeDialog.L.TYPE",
      "에지 유형:" }, // "edge type"
   {  "JNcEdgeDialog.L.LABELS",
      "에지 레이블" }, // "edge labels"
   {  "JNcEdgeDialog.L.BENDING_STRATEGY",
      "휨 방법" }, // "bending method"
   {  "JNcEdgeDialog.BS.SOURCE",
      "소스" }, // "source"
   {  "JNcEdgeDialog.BS.CENTER",
      "가운데 맞춤" }, // "center"
   {  "JNcEdgeDialog.BS.TARGET",
      "대상" }, // "target"
   {  "JNcEdgeDialog.BS.SMART",
      "스마트" }, // "smart",
   {  "JNcEdgeDialog.BS.LAYERED",
      "다른 나가는 방향 라인과 별도" }, // "separate from other edges going out in same direction",
   {  "JNcEdgeDialog.L.LABEL",
      "에지 레이블 #&1:" }, // "edge label &1:"
   {  "JNcEdgeDialog.L.COLOR",
      "에지 색상:" }, // "edge color:"
   {  "JNcEdgeDialog.L.THICKNESS",
      "에지 두께:" }, // "edge thickness:",
      
   // Preview dialog:

   {   "JNcPreviewArea.PORTRAIT",
       "세로" }, // "portrait"
   {   "JNcPreviewArea.LANDSCAPE",
       "가로" }, // "landscape"
   {   "JNcPreviewArea.PAGE_NUMBERS",
       "인쇄 페이지 수" }, // "page numbers"
   {   "JNcPreviewArea.SNAP_GRID",
      "눈금에 맞춤" }, // "snap to grid"
   {   "JNcPreviewArea.ZOOM_PREVIEW",
       "확대 미리보기" }, // "zoom preview"
   {   "JNcPreviewArea.SCALE_GRAPH",
       "스케일 그래프" }, // "scale graph"
   {   "JNcPreviewArea.NUM_PAGES",
       "페이지 수" }, // "number of pages"
   {   "JNcPreviewArea.NUM_PAGES_HORZ",
       "수평" }, // "horizontal"
   {   "JNcPreviewArea.NUM_PAGES_VERT",
       "수직" }, // "vertical"
   {   "JNcPreviewArea.CANCEL",
       "닫기" }, // "close"
   {   "JNcPreviewArea.PRINT",
       "인쇄" }, // "print"
   {   "JNcPreviewArea.PAGE",
       "페이지" }, // "page"
   {   "JNcPreviewArea.PRINTER",
       "프린터" }, // "printer"
   {   "JNcPreviewArea.PAGESIZE",
       "페이지 크기" }, // "page size"
   {   "JNcPreviewArea.PRINT_IMDT",
       "즉시 인쇄" }, // "immediate print"

   // Paper formats:

       {    "Prt.MSz.a",
            "Letter/ANSI A" }, // "Letter"
       {    "Prt.MSz.b",
            "Tabloid/ANSI B" }, //  "Tabloid"
       {    "Prt.MSz.c",
            "ANSI C" }, // "ANSI C"
       {    "Prt.MSz.d",
            "ANSI D" }, //  "ANSI D"
       {    "Prt.MSz.e",
            "ANSI E" }, // "ANSI E"
       {    "Prt.MSz.f",
            "ANSI F" }, //  "ANSI F"
       {    "Prt.MSz.executive",
            "Executive" }, // "Executive"
       {    "Prt.MSz.folio",
            "Folio" }, // "Folio"
       {    "Prt.MSz.invoice",
            "문" }, // "Invoice"
       {    "Prt.MSz.iso-a0",
            "A0" }, // "A0"
       {    "Prt.MSz.iso-a1",
            "A1" }, //  "A1"
       {    "Prt.MSz.iso-a2",
            "A2" }, // "A2"
       {    "Prt.MSz.iso-a3",
            "A3" }, // "A3"
       {    "Prt.MSz.iso-a4",
            "A4" }, // "A4"
       {    "Prt.MSz.iso-a5",
            "A5" }, // "A5"
       {    "Prt.MSz.iso-a6",
            "A6" }, // "A6"
       {    "Prt.MSz.iso-a7",
            "A7" }, // "A7"
       {    "Prt.MSz.iso-a8",
            "A8" }, // "A8"
       {    "Prt.MSz.iso-a9",
            "A9" }, // "A9"
       {    "Prt.MSz.iso-a10",
            "A10" }, // "A10"
       {    "Prt.MSz.iso-b0",
            "B0" }, // "B0"
       {    "Prt.MSz.iso-b1",
            "B1" }, // "B1"
       {    "Prt.MSz.iso-b2",
            "B2" }, // "B2"
       {    "Prt.MSz.iso-b3",
            "B3" }, // "B3"
       {    "Prt.MSz.iso-b4",
            "B4" }, // "B4"
       {    "Prt.MSz.iso-b5",
            "B5" }, // "B5"
       {    "Prt.MSz.iso-b6",
            "B6" }, // "B6"
       {    "Prt.MSz.iso-b7",
            "B7" }, // "B7"
       {    "Prt.MSz.iso-b8",
            "B8" }, // "B8"
       {    "Prt.MSz.iso-b9",
            "B9" }, // "B9"
       {    "Prt.MSz.iso-b10",
            "B10" }, // "B10"
       {    "Prt.MSz.iso-c0",
            "Envelope C0" }, // "Envelope C0"
       {    "Prt.MSz.iso-c1",
            "Envelope C1" }, // "Envelope C1"
       {    "Prt.MSz.iso-c2",
            "Envelope C2" }, // "Envelope C2"
       {    "Prt.MSz.iso-c3",
            "Envelope C3" }, // "Envelope C3"
       {    "Prt.MSz.iso-c4",
            "Envelope C4" }, // "Envelope C4"
       {    "Prt.MSz.iso-c5",
            "Envelope C5" }, // "Envelope C5"
       {    "Prt.MSz.iso-c6",
            "Envelope C6" }, // "Envelope C6"
       {    "Prt.MSz.iso-designated-long",
            "Envelope DL" }, // "Envelope DL"
       {    "Prt.MSz.italian-envelope",
            "Envelope Italy" }, // "Envelope Italy"
       {    "Prt.MSz.oufuko-postcard",
            "Double Japanese Postcard Rotated" }, // "Double Japanese Postcard Rotated"
       {    "Prt.MSz.japanese-postcard",
            "Japanese Postcard" }, // "Japanese Postcard"
       {    "Prt.MSz.jis-b0",
            "B0(JIS)" }, // "B0 (JIS)"
       {    "Prt.MSz.jis-b1",
            "B1(JIS)" }, // "B1 (JIS)"
       {    "Prt.MSz.jis-b2",
            "B2(JIS)" }, // "B2 (JIS)"
       {    "Prt.MSz.jis-b3",
            "B3(JIS)" }, // "B3 (JIS)"
       {    "Prt.MSz.jis-b4",
            "B4(JIS)" }, // "B4 (JIS)"
       {    "Prt.MSz.jis-b5",
            "B5(JIS)" }, // "B5 (JIS)"
       {    "Prt.MSz.jis-b6",
            "B6(JIS)" }, // "B6 (JIS)"
       {    "Prt.MSz.jis-b7",
            "B7(JIS)" }, // "B7 (JIS)"
       {    "Prt.MSz.jis-b8",
            "B8(JIS)" }, // "B8 (JIS)"
       {    "Prt.MSz.jis-b9",
           "B9(JIS)" }, // "B9 (JIS)"
       {    "Prt.MSz.ledger",
            "Ledger" }, //  "Ledger"
       {    "Prt.MSz.monarch-envelope",
            "Envelope Monarch" }, //  "Envelope Monarch"
       {    "Prt.MSz.na-10x13-envelope",
            "Envelope #13 1/2" }, //  "Envelope #13 1/2"
       {    "Prt.MSz.na-10x14-envelope",
            "Envelope 10x14" }, //  "Envelope 10x14"
       {    "Prt.MSz.na-10x15-envelope",
            "Envelope 10x15" }, //  "Envelope 10x15"
       {    "Prt.MSz.na-5x7",
            "사진 5x7" }, //  "5x7"
       {    "Prt.MSz.na-6x9-envelope",
            "Envelope 6x9" }, //  "Envelope 6x9"
       {    "Prt.MSz.na-7x9-envelope",
            "Envelope 7x9" }, //  "Envelope 7x9"
       {    "Prt.MSz.na-8x10",
            "인덱스 카드 8x10" }, //  "8x10"
       {    "Prt.MSz.na-9x11-envelope",
            "Envelope 9x11" }, //  "Envelope 9x11"
       {    "Prt.MSz.na-9x12-envelope",
            "Envelope 9x12" }, //  "Envelope 9x12"
       {    "Prt.MSz.na-legal",
            "Legal" }, //  "Legal"
       {    "Prt.MSz.na-letter",
            "Letter" }, //  "Letter"
       {    "Prt.MSz.na-number-10-envelope",
            "Envelope #10" }, //   "Envelope #10"
       {    "Prt.MSz.na-number-11-envelope",
            "Envelope #11" }, //  "Envelope #11"
       {    "Prt.MSz.na-number-12-envelope",
            "Envelope #12" }, //  "Envelope #12"
       {    "Prt.MSz.na-number-14-envelope",
            "Envelope #14" }, //  "Envelope #14"
       {    "Prt.MSz.na-number-9-envelope",
            "Envelope #9" }, //  "Envelope #9"
       {    "Prt.MSz.personal-envelope",
            "Envelope #6 3/4" }, //  "Envelope #6 3/4"
       {    "Prt.MSz.quarto",
            "Quatro" }, //  "Quarto"
       {    "Prt.MSz.tabloid",
            "Tabloid" }, //  "Tabloid"

  // Progress monitor
  
  {  "JNcProgressWindow.TITLE",       
       "진행 모니터" }, // "progress monitor"
  {  "JNcProgressWindow.LOADING",        
       "'&1'에서 데이터 로딩 중..." }, // "loading data from &1..."
  {  "JNcProgressWindow.CREATING",       
       "그래프 오브젝트 생성 중..." }, // "creating graph objects..." 

   
   };

  /**
   * ListResourceBundle calls this method once, when it builds its lookup map on first access, and
   * it then answers lookups from that map. Because the method returns the shared static array
   * itself rather than a copy, any change to its rows would alter the texts for every user of the
   * bundle. That change would only take effect if it happened before the first lookup, since later
   * lookups read from the map and never look at the array again.
   */
  public Object[][] getContents() { return contents; }

}
