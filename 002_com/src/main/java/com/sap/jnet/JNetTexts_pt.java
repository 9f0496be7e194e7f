package com.sap.jnet;

import java.util.ListResourceBundle;

/**
 * <p>Language resources for Portuguese language (pt).</p>
 *
 * <p>Parameters inside the texts are written as '&amp;1', '&amp;2' etc.
 * (not zero-based indexes).</p>
 */
public class JNetTexts_pt extends ListResourceBundle {

    static final Object[][] contents = {
        //---------------------------------------------------------------------
        // JNetException
        //---------------------------------------------------------------------

        { "JNetException.OK", "Sem exceção" },
            /** JNet exception */
        { "JNetException.UNSPEC_EXCEPTION", "Exceção JNet: &1" },
            /** Exception in Java VM */
        { "JNetException.SYSTEM_EXCEPTION", "java.lang.Exception: &1" },
            /** Java VM not supported */
        { "JNetException.VM_NOT_SUPPORTED", "Java VM não suportado" },
            /** Method argument illegal */
        { "JNetException.ILLEGAL_ARGUMENT", "Argumento não permitido para método &1: &2" },
            /** Object not initialized */
        { "JNetException.OBJ_NOT_INITIALZD", "Objeto não inicializado: &1; &2" },
            /** Function (still) not supported */
        { "JNetException.NOT_SUPPORTED", "A função (ainda) não está sendo suportada: &1" },
            /** JNet command object not found */
        { "JNetException.CFG_COMMAND", "Características de comando JNet não encontradas: '&1'" },
            /** JNet component could not be constructed */
        { "JNetException.COMPONENT", "Não é possível criar componente JNet '&1'" },
            /** User aborted */
        { "JNetException.ABORT", "JNet cancelado (código=&1)" },
        
            /** XML serialization, object has no DOM */
        { "JNetException.XMLS_NO_DOM", "Erro no esquema: &1 não pode ser seriado" },
            /** XML serialization, no class for XML name registered */
        { "JNetException.XMLS_NO_CLASS", "Erro no esquema: nenhuma classe para '&1' registrada" },
            /** XML serialization, wrong class for created object */
        { "JNetException.XMLS_WRONG_CLASS", "Erro no esquema: classe '&1' != classe '&2'" },
            /** XML serialization, unknown name in current schema */
        { "JNetException.XMLS_NAME_UNKNOWN", "Erro no esquema: o nome '&1' não está no esquema" },
        
            /** XML encoding error */
        { "JNetException.XML_ENCODING", "Erro na criptografia XML (escrita)" },
            /** XML decoding error */
        { "JNetException.XML_DECODING", "Erro na decriptografia XML (leitura). Linha &1, coluna &2, mensagem: &3" },
            /** XML type definition */
        { "JNetException.XML_TYPE_DEF", "?" },
            /** XML decoding error */
        { "JNetException.XML_DEC_RECURSION", "Recursão ao ler um repositório de tipo; ID = '&1'" },
            /** XML decoding error, int or double value in attribute or text */
        { "JNetException.XML_DEC_NUM_FORMAT", "Erro na decriptografia XML: a análise sintática de nº(s) em dia/atributo '&1' (&2) não pode ser executada" },

            /** HTML parsing error */
        { "JNetException.HTML_FORMAT", "Erro no formato HTML na cadeia '&1'" },
        
            /** Inconsistent graph structure */
        { "JNetException.GR_INCONSISTENT", "Grafo inconsistente: &1" },
            /** Inconsistent graph structure */
        { "JNetException.GR_PLUG_INDEX", "Grafo inconsistente: índice de ponto de navegação inválido (&2) para nó &1: &2" },
            /** Inconsistent graph structure */
        { "JNetException.GR_SOCKET_INDEX", "Grafo inconsistente: entrada de conexão inválida com índice (&2) para nó &1: &2" },
            /** Reached min number of sockets */
        { "JNetException.GR_SOCKMIN_REACHED", "A entrada de conexão não pode ser eliminada; alcançado nº mínimo para nó &1: &2" },
            /** Reached max number of sockets */
        { "JNetException.GR_SOCKMAX_REACHED", "A entrada de conexão não pode ser eliminada; alcançado nº mais elevado para nó &1: &2" },
            /** Illegal graph structure */
        { "JNetException.GR_LINK_NO_FROM", "Conexão sem nó 'from'" },
            /** Illegal graph structure */
        { "JNetException.GR_FROM_NOT_FOUND", "nó 'from' não encontrado: &1" },
            /** Illegal graph structure */
        { "JNetException.GR_LINK_NO_TO", "Conexão sem nó 'to'" },
            /** Illegal graph structure */
        { "JNetException.GR_TO_NOT_FOUND", "nó 'to' não encontrado: &1" },
            /** illegal socket access */
        { "JNetException.GR_SOCKET_USE", "Entrada de conexão com índice &2 de nó &1 não pronta" },
        
            /** illegal GANTT chart data */
        { "JNetException.GANTT_DATA", "Dados GANTT não permitidos: &1" },

            //-----------------------------------------------------------------
            // Error Codes (JNetError.)
            //-----------------------------------------------------------------
        
            /** General OK message */
        { "JNetError.OK", "Sem erro" },
            /** Error number unknown */
        { "JNetError.UNKNOWN_ERROR", "Nº de erro desconhecido: &1" },
            /** should be used with parameters (i.e. HTML inlined JNet errors) */
        { "JNetError.CUSTOM_ERROR", "&1" },

            /** Java VM not supported */
        { "JNetError.VM_NOT_SUPPORTED", "Java VM não suportado: &1.\nEste Java VM não é suportado pelo JNet. Consultar o administrador do sistema para fornecer um VM suportado por JNet" },
            /** XML error in data */
        { "JNetError.XML", "Erro XML ao analisar sintaticamente\n&1" },
            /** initialisation error */
        { "JNetError.INITIALISATION", "Erro de inicialização: o JNet deve ser executado com um file de dados válido" },
            /** file not found */
        { "JNetError.FILE_NOT_FOUND", "Não é possível abrir o recurso '&1'\nCausa no file de log (Java Console). Definir nível de rastreamento para “2” e reiniciar JNet caso sejam necessárias mensagens exatas." },
            /** network server URL not supported, i.e. URL not valid */
        { "JNetError.MALFORMED_SERVER_URL", "URL de servidor não permitido: '&1'" },
            /** network server not available */
        { "JNetError.SERVER_NOT_FOUND", "Não é possível estabelecer a conexão ao servidor '&1'" },
            /** write to server failed */
        { "JNetError.WRITE_TO_SERVER", "O file '&1' não pode ser enviado ao servidor" },
            /** illegal file name for reading or writing data */
        { "JNetError.ILLEGAL_FILE_NAME", "Nome de file não permitido: '&1'" },
            /** unsupported file format extension for reading */
        { "JNetError.UNKNOWN_FORMAT_READ", "Formato de dados não suportado para a leitura: '&1'" },
            /** unsupported file format extension for writing */
        { "JNetError.UNKNOWN_FORMAT_WRITE", "O formato de file não é suportado para escrever:'&1'\nEsta configuração JNet suporta os formatos de saída seguintes: XML (standard), GML, DOT&2&3" },
        { "JNetError.UNKNOWN_FORMAT_WRITE.2", "e o(s) seguinte(s) formato(s) de tela:" },
            /** printing was not permitted within this environment */
        { "JNetError.NO_PRINTING", "Impressão não permitida no ambiente em que o JNet está sendo executado" },
            /** no printer installed */
        { "JNetError.NO_PRINTER", "Nenhuma impressora instalada. Instalar uma impressora e tentar novamente ... \n\nDetalhes da exceção: &1" },
        
            /** no version in data */
        { "JNetError.DATA_NO_VERSION", "Não foram encontradas informações de versão no tag XML <&1>. A versão de JNet suporta &2 ou superior" },
            /** wrong version in data */
        { "JNetError.DATA_WRONG_VERSION", "Versão errada de tag XML <&1>: &2. Esta versão de JNet suporta &3 ou inferior" },
            /** incompatible data */
        { "JNetError.DATA_INCOMPATIBLE", "Os dados no file &1 não são compatíveis com a instância JNet. Reinicializar JNet com parâmetro \"-appname=&2\"" },
            /** No graph in data */
        { "JNetError.DATA_NO_GRAPH", "Não foram encontrados dados para um grafo no registro de dados &1" },
            /** Error depending on data content */
        { "JNetError.DATA_SEMANTICS", "Erro nos dados: &1" },
        
        /** Applet connection delivers wrong data */
        { "JNetError.APPLET_CONNECTION", "Problemas no applet/conexão do servidor (getCodeBase())" },
            /** Reference to missing data resource */
        { "JNetError.HREF_NOT_FOUND", "Um file de recurso (&1) referenciado em um file de dados não pôde ser carregado: &2" },
    
            /** socket is already occupied */
        { "JNetError.GRED_SOCKET_OCCUPIED", "Esta entrada está ocupada" },
            /** making edge to socket would generate a cycle */
        { "JNetError.GRED_CYCLE", "Esta ligação criaria um ciclo não permitido" },
            /** delegating socket has inbound derived edges in heterogeneous type */
        { "JNetError.GRED_DELEG_SOCKET_OCC", "Esta ligação não pode ser eliminada porque a entrada de nó correspondente não está livre" },
            /** structure is not a tree */
        { "JNetError.GRED_NOT_A_TREE", "A estrutura sob o nó '&1' não é uma árvore" },
        
            /** given nodes is not in allowed location for selected layouter */
        { "JNetError.GRED_ILLEGAL_NODE_POS", "Os nós marcados encontram-se em posições não permitidas. Deslocar para posições livres" },
            /** delete edge was not permitted since it reached a lower limit fix */
        { "JNetError.GRED_DELETE_MIN_EDGE", "Esta ligação não pode ser eliminada porque foi alcançado o nº mínimo de conexões de saída para esta categoria do nó '&1'" },

            // Command errors

            /** Error in JNet command: Applet not ready */
        { "JNetError.CMD_APPLET_NOT_READY", "Erro JNet no comando: applet não está pronto para processamento do comando" },
            /** Error in JNet command: empty string received */
        { "JNetError.CMD_EMPTY_CMD_STRING", "Erro JNet no comando: cadeia de comando em branco" },
            /** Error in JNet command: unknown command name */
        { "JNetError.CMD_UNKNOWN_COMMAND", "Erro JNet no comando: comando desconhecido: '&1'" },
            /** Error in JNet command: command (currently) disabled */
        { "JNetError.CMD_COMMAND_DISABLED", "Erro JNet no comando: comando '&' desativado (atualmente)" },
            /** Error in JNet command: unknown window ID */
        { "JNetError.CMD_UNKNOWN_WINID", "Erro JNet no comando: ID de janela desconhecido: '&1'" },
            /** Error in JNet command: empty window ID */
        { "JNetError.CMD_EMPTY_WINID", "Erro JNet no comando: ID janela não pode estar em branco" },
            /** Error in JNet command: duplicate window ID */
        { "JNetError.CMD_DUPLICATE_WINID", "Erro JNet no comando: ID janela duplo: '&1'" },
            /** Error in JNet command: nothing selected */
        { "JNetError.CMD_NOTHING_SELECTED", "Erro JNet no comando: deve estar selecionado um objeto, no mínimo, para o comando &1 (não é o caso)" },
            /** Error in JNet command: illegal object reference */
        { "JNetError.CMD_ILLEGAL_OBJECT_REF", "Erro JNet no comando: referência a objetos não permitida (&1) para comando '&2'" },
            /** Error in JNet command: illegal object type for command */
        { "JNetError.CMD_ILGL_OBJ_FOR_CMD", "Erro JNet no comando: tipo de objeto não permitido (&1) para comando '&2'" },
            /** Error in JNet command: illegal parameters */
        { "JNetError.CMD_ILLEGAL_PARAMTERS", "Erro JNet no comando: parâmetro não permitido (&1) para comando '&2'" },
            /** Error in JNet command: no model for given command */
        { "JNetError.CMD_NO_MODEL", "Erro JNet no comando: comando &1 requer um modelo (que não existe atualmente)" },
            /** Error in JNet command: currently visible model not editable */
        { "JNetError.CMD_MODEL_NOT_EDITABLE", "Erro JNet no comando: o modelo atual não pode ser processado" },
            /** Error in JNet command: time out waiting for command result */
        { "JNetError.CMD_WAIT_INTERRUPTED", "Erro JNet no comando: espera por resultado do comando cancelada após &1 segundos" },

        /** data type is used that JNet can't handle */
        { "JNetError.TYPE_UNKNOWN", "Tipo '&1' para classe '&2' desconhecido" },
        /** illegal data type for purpose */
        { "JNetError.TYPE_ILLEGAL", "Tipo não permitido: &1" },
        
            /** Layouter for required type was not found in jar */
        { "JNetError.LAYOUTER_NO_JAR", "Classes para o layouter de tipo &1 não encontradas" },
            /** Insufficient memory in Java VM heap during layout creation/updating */
        { "JNetError.LAYOUTER_NO_MEMORY", "Erro de memória na criação de layout. Tentar modificar as opções de layout ou ampliar o espaço de memória Java heap (ver nota SAP 1014381)" },
            /** Any exception from inside the layouter */
        { "JNetError.LAYOUTER_EXCEPTION", "Exceção de layouter: &1\nO layouter notificou o erro acima. É possível continuar e gravar, mas o layout dos nós, arestas e textos não será provavelmente adequado." },

        /** filter operation without (valid) filter specification */
        { "JNetError.NO_FILTER_SPECIFIED", "Nenhum filtro para operação de filtro indicado" },
        /** filter reference box was checked to true but left empty */
        { "JNetError.EMPTY_FILTER_REFERENCE", "A operação de filtro necessita de uma referência preenchida" },
        /** filter reference box was not valid (i.e. a single node Id or a comma separated list of node Ids) */
        { "JNetError.ILGL_FILTER_REFERENCE", "Qtd.referência para filtro ‘&1’ não está neste grafo.\nQtd.referência indicada como ‘&2’. Esta deve ser um ID de nó, uma lista (separada por vírgulas) de IDs de nó ou estar em branco (isto é, a seleção atual). Caso contrário, deve existir cada nó." },
        /** the filter settings did result in an empty filter set */
        { "JNetError.EMPTY_FILTER_SET", "A operação de filtro teve como resultado um registro de nó em branco" },
        
        /** for generic error overlays: general error from application layer */
        { "JNetError.APPLICATION", "Erro de aplicação: &1" },

        /** This error should never occur */
        { "JNetError.LAST", "Este erro nunca devia ocorrer" },
            
            
            //-----------------------------------------------------------------
            // Commands
            //-----------------------------------------------------------------

            /** Mnemonic character, which should <b>not</b>
             *  be localized. */
        { "CMD.CHAR_MNEMONIC", "&" },
        
            /** Switch frame from navigation to full size editor */
        { "CMD.SWITCH_FRAME.TOOLTIP", "Mudar quadro para o editor" },
            
            /** File menu */
        { "CMD.FILE", "File" },
            /** New JNet document */
        { "CMD.NEW", "Novo" },
            /** New JNet document */
        { "CMD.NEW.TOOLTIP", "Criar modelo novo" },
            /** Open file */
        { "CMD.OPEN", "Abrir..." },
            /** Open file */
        { "CMD.OPEN.TOOLTIP", "Carregar modelo novo" },
            /** Insert data from file */
        { "CMD.INSERT", "Inserir..." },
            /** Insert data from file */
        { "CMD.INSERT.TOOLTIP", "Inserir dados novos no modelo atual" },
            /** Reload last saved data */
        { "CMD.LOAD_LAST_SAVED", "Carregar última versão do documento" },
            /** Reload last saved data */
        { "CMD.LOAD_LAST_SAVED.TOOLTIP", "Carregar os últimos dados gravados" },
            /** Save to file */
        { "CMD.SAVE", "Gravar" },
            /** Save to file */
        { "CMD.SAVE.TOOLTIP", "Gravar modelo atual" },
        
            /** Save to file */
        { "CMD.SAVE_AS", "Gravar como..." },
            /** Save to file */
        { "CMD.SAVE_AS.TOOLTIP", "Gravar como..." },
        
            /** Insert data from file */
        { "CMD.INSERT", "Inserir..." },
            /** Print JNet file */
        { "CMD.PRINT", "Imprimir..." },
            /** Print JNet file */
        { "CMD.PRINT.TOOLTIP", "Imprimir modelo atual" },
            /** Output preview */
        { "CMD.PRINT_PREVIEW", "Visualização..." },
            /** Output preview */
        { "CMD.PRINT_PREVIEW.TOOLTIP", "Configurar expressão" },
            /** Print JNet graph at a 1x1 printer-page */
        { "CMD.PRINT_PAGE", "Impressão em 1 página..." },
            /** Export as bitmap */
        { "CMD.EXPORT", "Exportar como mapa de bits..." },
        
            /** Handle options */
        { "CMD.OPTIONS", "Opções" },
            /** Handle options */
        { "CMD.OPTIONS.TOOLTIP", "Processar opções JNet" },
        
            /** Close GUI */
        { "CMD.CLOSE", "Fechar" },
        
            /** Exit application */
        { "CMD.EXIT", "Finalizar" },
        
            /** Edit menu */
        { "CMD.EDIT", "Processar" },
            /** Undo last user action */
        { "CMD.UNDO", "Anular" },
            /** Undo last user action */
        { "CMD.UNDO.TOOLTIP", "Anular a última ação" },
            /** Redo last undone action */
        { "CMD.REDO", "Repetir" },
            /** Redo last undone action */
        { "CMD.REDO.TOOLTIP", "Restaurar última ação de 'Desfazer ou anular'" },
        
            /** Cut current selection to clipboard */
        { "CMD.CUT", "Cortar" },
            /** Cut current selection to clipboard */
        { "CMD.CUT.TOOLTIP", "Eliminar e copiar para a clipboard" },
            /** Copy current selection to clipboard */
        { "CMD.COPY", "Copiar" },
            /** Copy current selection to clipboard */
        { "CMD.COPY.TOOLTIP", "Copiar para clipboard" },
            /** Paste current content from clipboard into open document */
        { "CMD.PASTE", "Inserir" },
            /** Paste current content from clipboard into open document */
        { "CMD.PASTE.TOOLTIP", "Inserir do clipboard" },
            /** Extract current selection to JNet document */
        { "CMD.EXTRACT", "Extrair" },
            /** Extract current selection to JNet document */
        { "CMD.EXTRACT.TOOLTIP", "Copiar para documento novo" },
            /** deletes current selection */
        { "CMD.DELETE", "&Eliminar" },
        
            /** Select an object within the drawing viewport */
        { "CMD.SELECT", "Selecionar" },
            /** Select all objects within the drawing viewport */
        { "CMD.SELECT_ALL", "Selecionar &todos" },
            /** Find node within graph by label text */
        { "CMD.FIND", "Procurar" },
            /** Find node within graph by label text */
        { "CMD.FIND.TOOLTIP", "Procurar nós para descrições" },
            /** Continue last search */
        { "CMD.FIND_AGAIN", "Continuar procurando" },
        
            /** Collapse container node */
        { "CMD.COLLAPSE", "Comprimir" },
            /** Collapse container node */
        { "CMD.COLLAPSE.TOOLTIP", "Comprimir nó de container ou árvore" },
            /** Expand container node */
        { "CMD.EXPAND", "Expandir" },
            /** Expand container node */
        { "CMD.EXPAND.TOOLTIP", "Expandir nó de container ou árvore" },
        
            /** Open field for editing graph properties */
        { "CMD.GRAPH_PROPS", "Modificar características do grafo..." },
            /** Open field for editing node properties */
        { "CMD.NODE_PROPS", "Processar características de nó..." },
            /** Create new node */
        { "CMD.NODE_ADD", "Criar nó" },
            /** Remove node or selection */
        { "CMD.NODE_REMOVE", "Eliminar nó" },
            /** Add socket to selected node */
        { "CMD.SOCKET_ADD", "Acrescentar entrada de nó" },
            /** Remove one socket connector to node */
        { "CMD.SOCKET_REMOVE", "Eliminar entrada de nó" },
        
            /** Create edge between two given sockets/nodes */
        { "CMD.EDGE_ADD", "Acrescentar ligação" },
            /** Remove one link between two sockets/nodes */
        { "CMD.EDGE_REMOVE", "Eliminar ligação" },
            /** Open field for editing edge properties */
        { "CMD.EDGE_PROPS", "Processar características de ligação..." },
        
            /** View menu */
        { "CMD.VIEW", "Visão" },
            /** Switch to preferred location within viewport, dont't change scale factor */
        { "CMD.SET_VIEWPORT", "Paginar janela" },
            /** Switch to preferred location within viewport, dont't change scale factor */
        { "CMD.SET_VIEWPORT.TOOLTIP", "Paginar na janela para a posição indicada" },
            /** Fit graph to drawing area */
        { "CMD.FIT", "Ajustar à janela" },
            /** Zoom in */
        { "CMD.ZOOM_IN", "Ampliar" },
            /** Zoom in */
        { "CMD.ZOOM_IN.TOOLTIP", "Ampliar" },
            /** Zoom out */
        { "CMD.ZOOM_OUT", "Reduzir" },
            /** Zoom out */
        { "CMD.ZOOM_OUT.TOOLTIP", "Reduzir" },
            /** Set scale factor to 1 */
        { "CMD.ZOOM_RESET", "Zoom a tamanho original" },
            /** Enable or disable grid */
        { "CMD.TOGGLE_GRID", "Comutar grade em background" },
            /** Enable or disable grid */
        { "CMD.TOGGLE_GRID.TOOLTIP", "Comutar grade em background" },
            /** Show or hide additional navigation viewport */
        { "CMD.NAVIGATE", "Comutar janela de navegação" },
            /** Show or hide additional navigation viewport */
        { "CMD.NAVIGATE.TOOLTIP", "Comutar janela de navegação" },
            /** Scroll viewport to given node */
        { "CMD.CENTER_NODE", "Paginar na janela para o nó" },
            /** Scroll viewport to given node */
        { "CMD.CENTER_NODE.TOOLTIP", "Paginar na janela até o nó indicado ficar visível" },
        
            /** Filter operations */
        { "CMD.FILTER", "Filtrar" },
            /** Filter operations */
        { "CMD.FILTER.TOOLTIP", "Executar operação de filtro atual" },
            /** Filter settings */
        { "CMD.FILTER_OPTIONS", "Opções de filtro..." },
            /** Filter settings */
        { "CMD.FILTER_OPTIONS.TOOLTIP", "Criar e modificar filtro" },
        
        
            /** Help menu */
        { "CMD.HELP", "Ajuda" },
            /** Short description, how to handle JNet */
        { "CMD.HELP_HELP", "Ajuda..." },
            /**  Version information */
        { "CMD.HELP_ABOUT", "Via JNet..." },
            /**  Version information */
        { "CMD.HELP_ABOUT.TOOLTIP", "Ver no campo 'Sobre'" },
                
            /** show/type current zoom value */
        { "CMD.ZOOM", "Ampliar" },
            /** show/type current zoom value */
        { "CMD.ZOOM.TOOLTIP", "Efetuar zoom na visão atual" },
            /** common zoom preview values */
        { "CMD.ZOOM.VALUES", "50 %,100 %,150 %,200 %,300 %,400 %,FIT" },
            /** show/type current layout style */
        { "CMD.LAYOUT", "Layout" },
            /** automatic layout for current model */
        { "CMD.LAYOUT.TOOLTIP", "Layout automático para o modelo atual" },
            /** Layout names */
        { "CMD.LAYOUT.VALUES", "Aleatório, árvore, hierárquico" },
        
            /** maintain layout options */
        { "CMD.LAYOUT_OPTIONS", "Opções de layout" },
            /** maintain layout options */
        { "CMD.LAYOUT_OPTIONS.TOOLTIP", "Determinar opções para layouter automático" },
        
            /** Load data for a given GUID */
        { "CMD.LOADGUID.TOOLTIP", "Carregar dados do GUID" },
        
        //---------------------------------------------------------------------
        // JNcApplet
        //---------------------------------------------------------------------
        
            /** Applet frame title */
        { "JNetApplet.TITLE", "JNet &1 - [&2&3]" },
            /** File pane for navigation only (without menus and editing) */
        { "JNetApplet.TITLE_NAVIGATION", "Navegação JNet" },
            /** File pane for printing preview only (without menus and editing) */
        { "JNetApplet.TITLE_PREVIEW", "Visualização JNet" },
        
        
        //---------------------------------------------------------------------
        // JNcFrame
        //---------------------------------------------------------------------
        
            /** Info about version of application */
        { "JNcAbout.TITLE", "Via JNet" },
            /** Info about version of application/module */
        { "JNcAbout.VERSION", "Versão" },
            /** Info about version of application/module */
        { "JNcAbout.APPVERSION", "version_" },
            /** Info about copyright */
        { "JNcAbout.COPYRIGHT", "Direitos autoriais (c) 2001-&1 pela Example Corp" },
            /** Info about build */
        { "JNcAbout.BUILD", "Estruturar" },
            /** Info about additional build details */
        { "JNcAbout.BUILD_DETAILS", "Informações build adicionais" },
            /** Info about build property */
        { "JNcAbout.BUILD_VM", "PP" },
            /** Info about build property */
        { "JNcAbout.BUILD_DATE", "Data" },
            /** Info about build property */
        { "JNcAbout.BUILD_HOST", "Host" },
            /** Info about build property */
        { "JNcAbout.MAKE_RELEASE", "Make release" },
            /** Info about build property */
        { "JNcAbout.DC_RELEASE", "DC Release" },
            /** Info about build property */
        { "JNcAbout.P4_SERVER", "Servidor origem" },
            /** Info about build property */
        { "JNcAbout.P4_CHANGELIST", "Lista modificações" },
            /** Source or repository */
        { "JNcAbout.SRC_DETAILS", "Versão de origem" },
            /** No information */
        { "JNcAbout.N_A", "(nenhuma indicação)" },
            /** status field until first data are loaded */
        { "JNcStatusBar.READY", "Pronto" },
            /** status field, label for node count */
        { "JNcStatusBar.NODES", "Nós" },
            /** status field, label for link count */
        { "JNcStatusBar.LINKS", "À esquerda" },
            /** status field, label for graph size */
        { "JNcStatusBar.SIZE", "Tamanho" },
        
            /** Handle JNcApplet options */
        { "JNcJNetOptionsDialog.TITLE", "Opções JNet" },
            /** Handle JNcApplet options */
        { "JNcJNetOptionsDialog.L.TRACELVL", "Nível trace" },
            /** Handle JNcApplet options */
        { "JNcJNetOptionsDialog.L.UI", "Look and feel" },
            
            /** Dialog message */
        { "JNcAppWindow.CONFIRM_SAVED", "File &1 gravado" },
            /** Progress message, i.e. while image export is running */
        { "JNcAppWindow.FN_EXTRACTION", "Extrair &1 de &2" },
        
            /** short label for Graph object */
        { "JNcDrawingArea.CMD.GRAPH", "Gráf." },
            /** short label for Node object */
        { "JNcDrawingArea.CMD.NODE", "Nós" },
            /** short label for Edge object */
        { "JNcDrawingArea.CMD.EDGE", "Ligação" },
        
            /** OK */
        { "JNcDialogFrame.CMD.OK", "OK" },
            /** cancel */
        { "JNcDialogFrame.CMD.CANCEL", "Cancelar" },
            
        { "JNcOptionDialog.CONF_OVER.TITLE", "Confirmar sobregravação do file" },
        { "JNcOptionDialog.CONF_OVER.MSG", "File '&1' já existe. Sobregravar?" },
        { "JNcOptionDialog.SAVE_MODEL.TITLE", "Gravar modelo atual" },
        { "JNcOptionDialog.SAVE_MODEL.MSG", "O modelo atual não foi gravado. Gravar?" },
        
        
        { "JNcFileChooser.CONF_OVER.TITLE", "Confirmar sobregravação do file" },
        { "JNcFileChooser.CONF_OVER.MESSAGE", "File '&1' já existe. Sobregravar?" },
        { "JNcFileChooser$Filter.FILETYPE", "&1 files" },
        
        //---------------------------------------------------------------------
        // JNcErrDlg
        //---------------------------------------------------------------------

            /** Dialog title */
        { "JNcErrDlg.TITLE", "&1 &2 notificação (build &3)" },
            /** Error notification */
        { "JNcErrDlg.ERROR", "Erro" },
            /** Exception notification */
        { "JNcErrDlg.EXCEPTION", "Exceção" },
            /** Entry field to show further informations about the current error to user */
        { "JNcErrDlg.DETAILS", "Detalhes de erros" },
            /** Switch for showing/hiding all details */
        { "JNcErrDlg.MORE_DETAILS", "Mais detalhes" },
            /** Number of line of an object (i.e. XML error) */
        { "JNcErrDlg.LINE", "Linha" },
            /** Number of column (character pos) of an object (i.e. in XML error) */
        { "JNcErrDlg.COL", "Coluna" },
            /** Short for context and sender of error (i.e. Current selection and */
            /** the command that caused the error) */
        { "JNcErrDlg.IDS", "IDs" },
            /** Table entry field for showing current invalid data (i.e. XML code snippet with error) */
        { "JNcErrDlg.SOURCE", "Documento fonte" },
        
            /** "Call Stack " on the table headline; java.lang.Exception, */
            /** only available for exceptions */
        { "JNcErrDlg.CALLSTACK", "Pilha de chamadas" },

            /** Confirm */
        { "JNcErrDlg.CMD.CONFIRM", "Confirmar" },
            /** Confirm and continue */
        { "JNcErrDlg.CMD.CONFIRM.TOOLTIP", "Clicar aqui para confirmar o erro a continuar com o JNet" },
            
            /** Copy to clipboard */
        { "JNcErrDlg.CMD.CCOPY", "Copiar para clipboard" },
            /** descriptive text */
        { "JNcErrDlg.CMD.CCOPY.TOOLTIP", "Clicar aqui para copiar a mensagem de texto descritivo para a clipboard" },

            /** Ignore and try to continue */
        { "JNcErrDlg.CMD.IGNORE", "Ignorar" },
            /** Ignore and try to continue */
        { "JNcErrDlg.CMD.IGNORE.TOOLTIP", "Ignorar exceção (e tentar continuar)" },
        
            /** Abort command */
        { "JNcErrDlg.CMD.ABORT", "Suspender JNet" },
            /** Abort program execution */
        { "JNcErrDlg.CMD.ABORT.TOOLTIP", "Cancelar execução de programa" },
        
            /** start JNet without any data */
        { "JNcErrDlg.CMD.RESTART", "Reinicializar" },
            /** End this session and start a new one */
        { "JNcErrDlg.CMD.RESTART.TOOLTIP", "Cancelar esta sessão e iniciar uma nova" },
        
        
        //---------------------------------------------------------------------
        // JNcFindDialog
        //---------------------------------------------------------------------
        
            /** window title */
        { "JNcFindDialog.TITLE", "Pesquisa JNet" },
        
            /** label find what */
        { "JNcFindDialog.L.FIND_WHAT", "Procurar por:" },
            /** label entire word only */
        { "JNcFindDialog.L.MATCH_WORD", "Só encontrar palavra inteira" },
            /** label match case for searching */
        { "JNcFindDialog.L.MATCH_CASE", "Considerar maiúsculas/minúsculas" },
            /** label find edge lables in search context */
        { "JNcFindDialog.L.INCLUDE_EDGES", "Inserir textos de ligação" },
            /** label find objects that are not visible */
        { "JNcFindDialog.L.INCLUDE_HIDDEN", "Inserir objetos ocultos" },
            /** label find tables (majority of containers) in search context */
        { "JNcFindDialog.L.INCLUDE_TABLE", "Inserir tabela(s)" },
        
            /** informs about search result */
        { "JNcFindDialog.L.STATUS", "Nº de elementos encontrados:" },
            /** button for continuous search */
        { "JNcFindDialog.CMD.FIND_NEXT", "Continuar procurando" },
            /** button for selecting all search hits */
        { "JNcFindDialog.CMD.MARK_ALL", "Selecionar tudo" },
            /** cancel */
        { "JNcFindDialog.CMD.CANCEL", "Cancelar" },
        
        
        //---------------------------------------------------------------------
        // JNetLayouter
        //---------------------------------------------------------------------
        
            /** when using default default option Dialog */
        { "JNetLayouter.DEFAULT_OPTIONS", "Para este responsável pelo layout não existem opções configuráveis" },
            /** when used wrapper methods that are synchronous functions, must
                be displayed in order to inform user what is going on in real-time */
        { "JNetLayouter.WORKING_MESSAGE", "Responsável por layout está trabalhando - esperar..." },

            /** Options Dialog for the yWorks layouter wrapper */
        { "YOptsDlg.STYLE",  "Estilo de layout"},
        { "YOptsDlg.STYLE.PENDULUM",  "Pêndulo"},
        { "YOptsDlg.STYLE.LINEAR_SEGMENTS",  "Segmentos lineares"},
        { "YOptsDlg.STYLE.POLYLINE",  "Polilinha"},
        { "YOptsDlg.STYLE.TREE",  "Árvore"},
        { "YOptsDlg.STYLE.SIMPLEX",  "Simplex"},
        { "YOptsDlg.STYLE.BCC_COMPACT",  "Compacto"},
        { "YOptsDlg.STYLE.BCC_ISOLATED",  "Isolado"},
        { "YOptsDlg.STYLE.SINGLE_CYCLE",  "Ciclo único"},
        
        { "YOptsDlg.OFFSET",  "Offsets"},
        { "YOptsDlg.OFFSET_HORZ",  "Horizontal"},
        { "YOptsDlg.OFFSET_VERT",  "Vertical"},
        
        { "YOptsDlg.DISTANCES",  "Distâncias mínimas"},
        { "YOptsDlg.DIST_LAYERS",  "Entre níveis"},
        { "YOptsDlg.DIST_NODES",  "Entre nós"},
        { "YOptsDlg.DIST_EDGES",  "Entre ligações"},
        { "YOptsDlg.DIST_HORZ",  "Horizontal"},
        { "YOptsDlg.DIST_VERT",  "Vertical"},
        
        { "YOptsDlg.GENTREE_OPTS",  "Opções especiais de árvore"},
        { "YOptsDlg.RP",  "Disposição de várias raizes"},
        { "YOptsDlg.RP.NODE_DISTANCE", "De acordo com a distância de nós" },
        { "YOptsDlg.RP.EVADE_SUBTREE", "Otimizar disposição de subárvores adjacentes" },
        { "YOptsDlg.CP",  "Posicionamento do filho"},
        { "YOptsDlg.CP.HORIZONTAL_DOWNWARD", "Horizontalmente para baixo" },
        { "YOptsDlg.CP.HORIZONTAL_UPWARD", "Horizontalmente para cima" },
        { "YOptsDlg.CP.VERTICAL_TO_LEFT", "Verticalmente para a esquerda" },
        { "YOptsDlg.CP.VERTICAL_TO_RIGHT", "Verticalmente para a direita" },
        { "YOptsDlg.RA",  "Alinhamento da raiz"},
        { "YOptsDlg.RA.LEADING_OFFSET",  "Antes dos filhos"},
        { "YOptsDlg.RA.LEADING",  "Para o primeiro filho"},
        { "YOptsDlg.RA.CENTER",  "Para o meio dos filhos"},
        { "YOptsDlg.RA.MEDIAN",  "Para o meio dos pontos de ligação"},
        { "YOptsDlg.RA.TRAILING",  "Para o último filho"},
        { "YOptsDlg.RA.TRAILING_OFFSET",  "Após todos os filhos"},
        { "YOptsDlg.RS",  "Estilo de roteamento"},
        { "YOptsDlg.RS.FORK",  "Ligações curvadas, curvatura perto do nó filho"},
        { "YOptsDlg.RS.FORK_AT_ROOT",  "Ligações curvadas; curvatura perto da raiz"},
        { "YOptsDlg.RS.POLY_LINE",  "Arestas retas para conector de subárvore"},
        { "YOptsDlg.RS.STRAIGHT",  "Ligações direitas forçadas"},

        { "YOptsDlg.LINES", "Opções de ligação"},
        { "YOptsDlg.LINES_BENT", "Estilo"},
        { "YOptsDlg.LINES_BENT_GROUPING", "Bus Design"},
        { "YOptsDlg.DEV_ANGLE", "Ãngulo de desvio máximo"},
        { "YOptsDlg.BENT", "Ortogonal"},
        { "YOptsDlg.BUS_DESIGN", "(Apenas para ligações ortogonais)"},
        { "YOptsDlg.LINES_LABELS", "Legendas"},
        { "YOptsDlg.LABELS", "Efetuar layout a textos de ligação"},
        
        { "YOptsDlg.LPOS_CUSTOM", "Layout uniforme de texto"},
        { "YOptsDlg.LABELS_POS", "Itens de texto"},
        { "YOptsDlg.LPosAlongLn.SOURCE", "Fonte"},
        { "YOptsDlg.LPosAlongLn.CENTER", "Meio"},
        { "YOptsDlg.LPosAlongLn.TARGET", "Destino"},
        { "YOptsDlg.LPosAlongLn.ANYWHERE", "Em todas as partes"},
        { "YOptsDlg.LPosOnLn.LEFT", "À esquerda (do nó de fonte)"},
        { "YOptsDlg.LPosOnLn.OVER", "Em cima"},
        { "YOptsDlg.LPosOnLn.RIGHT", "À direita (do nó de fonte)"},
        
            /** Layout style names */
        { "JNetLayouter.Type.RANDOM",    "Aleat." },
        { "JNetLayouter.Type.TREE",      "Árvore" },
        { "JNetLayouter.Type.GENERIC_TREE", "Árvore genérica" },
        { "JNetLayouter.Type.HIERARCHIC",       "Hierárquico" },
        { "JNetLayouter.Type.HIER_INC",  "Hierárquico incremental" },
        { "JNetLayouter.Type.CIRCULAR",  "Circular" },
        { "JNetLayouter.Type.ORGANIC",   "Orgânico" },
        { "JNetLayouter.Type.EDGE_ROUTER", "Roteador de borda" },
        { "JNetLayouter.Type.UML_SEQUENCE", "Diagrama de sequência UML" },
        { "JNetLayouter.Type.INNER_NODES", "Nós internos" },
        { "JNetLayouter.Type.PROJECT",   "Rede de projeto" },

        //---------------------------------------------------------------------
        // Dialogs for Layout Options & Properties
        //---------------------------------------------------------------------

            /** window title */
        { "JNcLayoutDialog.TITLE", "Opções de layouter JNet" },
        
            /** label for layout drop field */
        { "JNcLayoutDialog.L.LAYOUT_TYPE", "Categoria ativa de layout" },
            /** for setting direct/immediate support for current model */
        { "JNcLayoutDialog.L.LAYOUT_POLICY", "Estratégia de layout" },
            /** for setting direct/immediate support for current model */
        { "JNcLayoutDialog.L.EACH_CHANGE", "Layout após cada modificação" },
            /** for setting direct/immediate support for current model */
        { "JNcLayoutDialog.L.ON_DEMAND", "Layout se desejado" },
            /** for setting component to rescale its visualization for maximum
             *  along with the assigned layout style */
        { "JNcLayoutDialog.L.RESCALE", "Ajustar a escala de novo de acordo com layout" },
            /** label for component field for layout specific information */
        { "JNcLayoutDialog.L.LAYOUT_PROPS", "Opções para categorias de layout" },
            /** label for field showing the activated layout */
        { "JNcLayoutDialog.L.LAYOUT_NAME", "Nome do layout & versão:" },
            /** OK */
        { "JNcLayoutDialog.CMD.OK", "OK" },
            /** cancel */
        { "JNcLayoutDialog.CMD.CANCEL", "Cancelar" },
            /** perform layout */
        { "JNcLayoutDialog.CMD.DOLAYOUT", "Layout" },
        
        //---------------------------------------------------------------------
        // Filters
        //---------------------------------------------------------------------
        
            /** label in filter dropdown for custom defined filter */
        { "JNetGraphFilter.CUSTOM", "Filtro definido pelo usuário" },

            /** window title */
        { "JNcFilterDialog.TITLE", "Opções de filtro JNet" },
        
            /** label for textfield for giving the filter a name */
        { "JNcFilterDialog.L.NAME", "Nome de filtro:" },
            /** label for field holding the reference of the filter in graph/model */
        { "JNcFilterDialog.TITLE.REFERENCE", "Referência" },
        { "JNcFilterDialog.L.REFERENCE", "Nó de referência:" },
        { "JNcFilterDialog.DEF_REFERENCE", "<- Seleção atual ->" },
            /** label for filter specific properties */
        { "JNcFilterDialog.TITLE.FILTER", "Filtro" },
            /** Io.predecessor */
        { "JNcFilterDialog.L.PREDECESSORS", "Precedente" },
            /** Io.successor */
        { "JNcFilterDialog.L.SUCCESSORS", "Sucessor" },
            /** Io.cycles */
        { "JNcFilterDialog.L.CYCLES", "Incluir ciclos" },
            /** number of levels as number, infinity as text */
        { "JNcFilterDialog.INFINITE", "Infinito" },
            /** label for levels range to extract */
        { "JNcFilterDialog.L.LEVELS", "Nível(níveis)" },
            /** text field for number of levels to extract */
        { "JNcFilterDialog.L.MAXLEVELS", "Nº máximo de níveis:" },
            /** include that node in filter reference pool right before filtering */
        { "JNcFilterDialog.L.INC_REF", "Inserir referência" },
            /** invert the filter result set */
        { "JNcFilterDialog.L.INVERT", "Inverter (quantidade total do resultado de filtro)" },
            /** label for filter specific actions */
        { "JNcFilterDialog.TITLE.ACTION", "Atividade" },
            /** label for retention of filter result */
        { "JNcFilterDialog.L.ACTION", "Como proceder com a quantidade de resultados:" },
            /** OK */
        { "JNcFilterDialog.CMD.OK", "OK" },
            /** cancel */
        { "JNcFilterDialog.CMD.CANCEL", "Cancelar" },
            /** Perform filter on currently visible model */
        { "JNcFilterDialog.CMD.DOFILTER", "Executar" },
                        

        //---------------------------------------------------------------------
        // Dialogs for Node
        //---------------------------------------------------------------------

            /** window title; &1 is replaced by drawing primitive Id */
        { "JNcNodeDialog.TITLE", "Características de nó &1" },

            /** label for component field holding node id */
        { "JNcNodeDialog.ID", "Nó \"&1\"" },
            /** label for textfield for setting label */
        { "JNcNodeDialog.L.LABEL", "Texto nó nº &1:" },

            /** OK */
        { "JNcNodeDialog.CMD.OK", "OK" },
            /** cancel */
        { "JNcNodeDialog.CMD.CANCEL", "Cancelar" },        
        

        //---------------------------------------------------------------------
        // Dialogs for Edge
        //---------------------------------------------------------------------

            /** window title */
        { "JNcEdgeDialog.TITLE", "Características da ligação de '&1' a '&2'" },
        
            /** category */
        { "JNcEdgeDialog.L.TYPE", "Categoria da ligação:" },
            /** To handle labels */
        { "JNcEdgeDialog.L.LABELS", "Textos de ligação" },

            /** Method of connectioncurvature */
        { "JNcEdgeDialog.L.BENDING_STRATEGY", "Método de curvatura" },
            /** Method of connectioncurvature values */
        { "JNcEdgeDialog.BS.SOURCE", "No nó fonte" },
            /** Method of connectioncurvature values */
        { "JNcEdgeDialog.BS.CENTER", "Centralizado" },
            /** Method of connectioncurvature values */
        { "JNcEdgeDialog.BS.TARGET", "No nó de destino" },
            /** Method of connectioncurvature values */
        { "JNcEdgeDialog.BS.SMART", "Inteligente" },
            /** Method of connectioncurvature values */
        { "JNcEdgeDialog.BS.LAYERED", "Separado de outras saídas de ligação" },
            /** label for textfield for setting label */
        { "JNcEdgeDialog.L.LABEL", "Texto da ligação nº 1:" },
            /** main color (svg syntax) */
        { "JNcEdgeDialog.L.COLOR", "Cor da ligação:" },
            /** stroke width (absolute value) */
        { "JNcEdgeDialog.L.THICKNESS", "Espessura da ligação:" },

        
        //---------------------------------------------------------------------
        // Print Preview
        //---------------------------------------------------------------------

        { "JNcPreviewArea.PORTRAIT", "Formato vertical" },
        { "JNcPreviewArea.LANDSCAPE", "Formato horizontal" },
        { "JNcPreviewArea.PAGE_NUMBERS", "Imprimir nºs de páginas" },
        { "JNcPreviewArea.SNAP_GRID", "Alinhar com grade" },
        { "JNcPreviewArea.ZOOM_PREVIEW", "Visualização zoom" },
        { "JNcPreviewArea.SCALE_GRAPH", "Ajustar a escala do grafo" },
        { "JNcPreviewArea.NUM_PAGES", "Núm.páginas" },
        { "JNcPreviewArea.NUM_PAGES_HORZ", "Horizontal" },
        { "JNcPreviewArea.NUM_PAGES_VERT", "Vertical" },
        { "JNcPreviewArea.CANCEL", "Fechar" },
        { "JNcPreviewArea.PRINT", "Imprimir" },
        { "JNcPreviewArea.PAGE", "Página" },
        { "JNcPreviewArea.PRINTER", "Impressora" },
        { "JNcPreviewArea.PAGESIZE", "Tamanho da página" },
        { "JNcPreviewArea.PRINT_IMDT", "Imprimir imediatamente" },

            /** sheet format names */
        { "Prt.MSz.a", "Carta/ANSI A" },
        { "Prt.MSz.b", "Tablóide/ANSI B" },
        { "Prt.MSz.c", "ANSI C" },
        { "Prt.MSz.d", "ANSI D" },
        { "Prt.MSz.e", "ANSI E" },
        { "Prt.MSz.f", "ANSI F" },
        { "Prt.MSz.executive", "Exec." },
        { "Prt.MSz.folio", "Ofício 2" },
        { "Prt.MSz.invoice", "Statement" },
        { "Prt.MSz.iso-a0", "A0" },
        { "Prt.MSz.iso-a1", "A1" },
        { "Prt.MSz.iso-a2", "A2" },
        { "Prt.MSz.iso-a3", "A3" },
        { "Prt.MSz.iso-a4", "A4" },
        { "Prt.MSz.iso-a5", "A5" },
        { "Prt.MSz.iso-a6", "A6" },
        { "Prt.MSz.iso-a7", "A7" },
        { "Prt.MSz.iso-a8", "A8" },
        { "Prt.MSz.iso-a9", "A9" },
        { "Prt.MSz.iso-a10", "A10" },
        { "Prt.MSz.iso-b0", "B0" },
        { "Prt.MSz.iso-b1", "B1" },
        { "Prt.MSz.iso-b2", "B2" },
        { "Prt.MSz.iso-b3", "B3" },
        { "Prt.MSz.iso-b4", "B4" },
        { "Prt.MSz.iso-b5", "B5" },
        { "Prt.MSz.iso-b6", "B6" },
        { "Prt.MSz.iso-b7", "B7" },
        { "Prt.MSz.iso-b8", "B8" },
        { "Prt.MSz.iso-b9", "B9" },
        { "Prt.MSz.iso-b10", "B10" },
        { "Prt.MSz.iso-c0", "Envelope C0" },
        { "Prt.MSz.iso-c1", "Envelope C1" },
        { "Prt.MSz.iso-c2", "Envelope C2" },
        { "Prt.MSz.iso-c3", "Envelope C3" },
        { "Prt.MSz.iso-c4", "Envelope C4" },
        { "Prt.MSz.iso-c5", "Envelope C5" },
        { "Prt.MSz.iso-c6", "Envelope C6" },
        { "Prt.MSz.iso-designated-long", "Envelope DL" },
        { "Prt.MSz.italian-envelope", "Envelope Itália" },
        { "Prt.MSz.oufuko-postcard", "Cartão-postal duplo japonês girado" },
        { "Prt.MSz.japanese-postcard", "Cartão-postal japonês" },
        { "Prt.MSz.jis-b0", "B0 (JIS)" },
        { "Prt.MSz.jis-b1", "B1 (JIS)" },
        { "Prt.MSz.jis-b2", "B2 (JIS)" },
        { "Prt.MSz.jis-b3", "B3 (JIS)" },
        { "Prt.MSz.jis-b4", "B4 (JIS)" },
        { "Prt.MSz.jis-b5", "B5 (JIS)" },
        { "Prt.MSz.jis-b6", "B6 (JIS)" },
        { "Prt.MSz.jis-b7", "B7 (JIS)" },
        { "Prt.MSz.jis-b8", "B8 (JIS)" },
        { "Prt.MSz.jis-b9", "B9 (JIS)" },
        { "Prt.MSz.ledger", "Razão" },
        { "Prt.MSz.monarch-envelope", "Envelope Monarch" },
        { "Prt.MSz.na-10x13-envelope", "Envelope nº 13 1/2" },
        { "Prt.MSz.na-10x14-envelope", "Envelope 10x14" },
        { "Prt.MSz.na-10x15-envelope", "Envelope 10x15" },
        { "Prt.MSz.na-5x7", "Foto 5x7" },
        { "Prt.MSz.na-6x9-envelope", "Envelope 6x9" },
        { "Prt.MSz.na-7x9-envelope", "Envelope 7x9" },
        { "Prt.MSz.na-8x10", "Carta índice 8x10" },
        { "Prt.MSz.na-9x11-envelope", "Envelope 9x11" },
        { "Prt.MSz.na-9x12-envelope", "Envelope 9x12" },
        { "Prt.MSz.na-legal", "Ofício" },
        { "Prt.MSz.na-letter", "Carta" },
        { "Prt.MSz.na-number-10-envelope", "Envelope nº 10" },
        { "Prt.MSz.na-number-11-envelope", "Envelope nº 11" },
        { "Prt.MSz.na-number-12-envelope", "Envelope nº 12" },
        { "Prt.MSz.na-number-14-envelope", "Envelope nº 14" },
        { "Prt.MSz.na-number-9-envelope", "Envelope nº 9" },
        { "Prt.MSz.personal-envelope", "Envelope nº 6 3/4" },
        { "Prt.MSz.quarto", "Quarto" },
        { "Prt.MSz.tabloid", "Tablóide" },


        //---------------------------------------------------------------------
        // Progress Window
        //---------------------------------------------------------------------

            /** Window title */
        { "JNcProgressWindow.TITLE", "Monitor de andamento" },
            /** informing about current model */
        { "JNcProgressWindow.LOADING", "Carregar dados de '&1' ..." },
            /** informing about current model */
        { "JNcProgressWindow.CREATING", "Objetos do grafo sendo criados ..." },
        };
        
        
    /**
     * {@inheritDoc}
     */
    public Object[][] getContents() {
        // This returns the shared static array itself rather than a copy. ListResourceBundle reads
        // it once, on the first lookup, and caches the pairs, so changing the array after that
        // point has no effect on lookups. A null key or value in the array would make that first
        // load fail.
        return contents;
    }
    
}
