/*
 * Stand-in for the native protocol library libJPlatin64 (no part, no registry holds it): the Java
 * side of stubs/src/main/c/jplatin.c, which forwards the library's native methods to the static
 * methods of the same names here. The library's transport (JniAgComAdaptor), translator
 * (JniAgiLibAdaptor) and result lists (JniAutomationResultList) keep their native objects as
 * handles: each data block, blob, result list and adaptor is a number that stands for an object
 * in this class's table. Behind the transport there is no network: Server plays the application
 * server for host specs that name this machine.
 */
package jplatin;

import com.sap.platin.base.automation.GuiAutomationCallList;
import com.sap.platin.base.util.GuiStringConverter;
import com.sap.platin.r3.protocol.diag.GuiDiagToAutomationParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Library {
    private static final AtomicLong sNextHandle = new AtomicLong(0x1000);
    private static final Map<Long, Object> sHandles = new ConcurrentHashMap<>();
    private static final Pattern HOST = Pattern.compile("/H/([^/]+)/S/(\\d+)");

    /** A data block of the server: type 1 destroy or 2 data for a modus, with a screen to build. */
    static final class Block {
        final int type;
        final int modus;
        final Screen screen;
        Block(int type, int modus, Screen screen) {
            this.type = type;
            this.modus = modus;
            this.screen = screen;
        }
    }

    /** The request block that the translator builds on an action; the writer sends it. */
    static final class Request {
        final int modus;
        Request(int modus) {
            this.modus = modus;
        }
    }

    /** What jniGetConnectInfo collects for the server's first screen. */
    static final class ConnectInfo {
        final Translator translator;
        final String client;
        final String language;
        ConnectInfo(Translator translator, String client, String language) {
            this.translator = translator;
            this.client = client;
            this.language = language;
        }
    }

    /** JniAgComAdaptor's native object: the blocks the server has sent and not yet read. */
    static final class Transport {
        final BlockingQueue<Long> blocks = new LinkedBlockingQueue<>();
        volatile String lastError;
        volatile Server server;
    }

    /** JniAgiLibAdaptor's native object. */
    static final class Translator {
        final int connectionId;
        final GuiDiagToAutomationParser parser;
        final String encoding;
        volatile Server server;
        Translator(int connectionId, GuiDiagToAutomationParser parser, String encoding) {
            this.connectionId = connectionId;
            this.parser = parser;
            this.encoding = encoding;
        }
    }

    /** JniAutomationResultList's native object. */
    static final class ResultList {
        final Translator translator;
        final List<Object> values = new ArrayList<>();
        ResultList(Translator translator) {
            this.translator = translator;
        }
    }

    private Library() {
    }

    static long handle(Object object) {
        long id = sNextHandle.incrementAndGet();
        sHandles.put(id, object);
        return id;
    }

    @SuppressWarnings("unchecked")
    static <T> T object(long handle) {
        return (T) sHandles.get(handle);
    }

    /** Queues a block for the transport's blocked read; handle 0 ends the connection. */
    static void send(Transport transport, Block block) {
        transport.blocks.add(block == null ? 0L : handle(block));
    }

    // JniAgComAdaptor

    public static long jniCreateAgComAdaptor() {
        return handle(new Transport());
    }

    public static int jniConnect(long adaptor, String hostSpec, long connectInfoId, boolean hasRfcId) {
        Transport transport = object(adaptor);
        ConnectInfo info = object(connectInfoId);
        Matcher m = HOST.matcher(hostSpec == null ? "" : hostSpec);
        String host = m.find() ? m.group(1) : hostSpec;
        if (!"127.0.0.1".equals(host) && !"localhost".equalsIgnoreCase(host)) {
            transport.lastError = "Connection to '" + host + "' refused: the stand-in server answers "
                + "only on this machine (127.0.0.1 or localhost)";
            return 1;
        }
        Server server = new Server(transport, info);
        transport.server = server;
        info.translator.server = server;
        server.open(0);
        return 0;
    }

    public static long jniRead(long adaptor) {
        Transport transport = object(adaptor);
        try {
            long block = transport.blocks.take();
            if (block == 0) {
                transport.blocks.add(0L);
            }
            return block;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 0;
        }
    }

    public static int jniGetType(long block) {
        return Library.<Block>object(block).type;
    }

    public static int jniGetModusId(long block) {
        return Library.<Block>object(block).modus;
    }

    public static int jniWrite(long adaptor, long block) {
        Transport transport = object(adaptor);
        Object data = sHandles.remove(block);
        if (data instanceof Request && transport.server != null) {
            transport.server.request(((Request) data).modus);
        }
        return 0;
    }

    public static void jniClose(long adaptor) {
        Transport transport = object(adaptor);
        if (transport != null) {
            transport.blocks.add(0L);
        }
    }

    public static void jniNewSession(long adaptor) {
        Transport transport = object(adaptor);
        if (transport.server != null) {
            transport.server.newSession();
        }
    }

    public static String jniGetLastError(long adaptor) {
        Transport transport = object(adaptor);
        return transport == null ? null : transport.lastError;
    }

    public static long jniWrapBlob(byte[] blob) {
        return handle(blob.clone());
    }

    public static byte[] jniUnwrapBlob(long blob) {
        Object data = object(blob);
        return data instanceof byte[] ? (byte[]) data : null;
    }

    /** Frees an adaptor's native object (jniFinalize, jniDestroy). */
    public static void jniRelease(long handle) {
        sHandles.remove(handle);
    }

    // JniAgiLibAdaptor

    public static long jniCreateAgiLibAdaptor(int connectionAutoId, Object parser, String encoding) {
        return handle(new Translator(connectionAutoId, (GuiDiagToAutomationParser) parser, encoding));
    }

    public static long jniGetConnectInfo(long translator, String resolve, String client, String language) {
        return handle(new ConnectInfo(object(translator), client, language));
    }

    public static int jniProcessSessionCreate(long translator, int modus) {
        Library.<Translator>object(translator).parser.createSession(modus);
        return 0;
    }

    public static int jniProcessSessionDestroy(long translator, int modus) {
        Library.<Translator>object(translator).parser.destroySession(modus);
        return 0;
    }

    public static int jniProcessSessionData(long translator, int modus, long block) {
        Block data = object(block);
        sHandles.remove(block);
        GuiAutomationCallList calls = data.screen.calls();
        Library.<Translator>object(translator).parser.processAutomationCallList(modus, calls);
        return 0;
    }

    public static int jniProcessAutomationResultList(long translator, int modus, long resultList) {
        ResultList results = object(resultList);
        sHandles.remove(resultList);
        Library.<Translator>object(translator).server.results(modus, results.values);
        return 0;
    }

    public static int jniProcessEvent(long translator, int source, int type, long paramList) {
        Translator t = object(translator);
        ResultList params = object(paramList);
        sHandles.remove(paramList);
        int modus = t.server.event(source, type, params.values);
        if (modus >= 0) {
            t.parser.jniProcessDiagReply(modus, handle(new Request(modus)));
        }
        return 0;
    }

    // JniAutomationResultList

    public static long jniCreateAutomationResultList(long translator) {
        return handle(new ResultList(object(translator)));
    }

    public static void jniAddConvertedResult(long resultList, byte[] bytes) {
        ResultList list = object(resultList);
        list.values.add(GuiStringConverter.byteArrayToString(bytes, list.translator.encoding));
    }

    public static void jniAddResult(long resultList, Object value) {
        Library.<ResultList>object(resultList).values.add(value);
    }

    public static void jniAddException(long resultList, String text) {
        Library.<ResultList>object(resultList).values.add(new Exception(text));
    }
}
