package tellera.stubs.webview;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the system WebView under Robolectric, whose WebView runs no JavaScript. The page
 * runs in Node.js (stubs/webview/webview-host.js, relative to the project root): the page and
 * every file it loads are answered by this WebView's WebViewClient.shouldInterceptRequest,
 * evaluateJavascript runs in the page's window, and window.name.method(...) calls reach the
 * @JavascriptInterface methods of the objects given to addJavascriptInterface, on a background
 * thread. Only what RunnerPage and WebViewEvaluator use.
 */
@Implements(WebView.class)
public class ShadowNodeWebView extends ShadowWebView {
  private static final File HOST = new File("stubs/webview/webview-host.js");

  @RealObject private WebView view;
  private final Map<String, Object> interfaces = new ConcurrentHashMap<>();
  private final Map<Integer, ValueCallback<String>> callbacks = new ConcurrentHashMap<>();
  private final AtomicInteger ids = new AtomicInteger();
  private final Handler main = new Handler(Looper.getMainLooper());
  private final ExecutorService network = Executors.newCachedThreadPool(r -> daemon(r, "webview-io"));
  private final ExecutorService javaBridge = Executors.newSingleThreadExecutor(r -> daemon(r, "JavaBridge"));
  private Process node;
  private OutputStream toNode;
  private volatile String pageUrl;

  @Implementation
  @Override
  protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
    super.loadUrl(url, additionalHttpHeaders);
    pageUrl = url;
    // As in a WebView, the page gets the interfaces added before this load.
    JSONObject ifaces = new JSONObject();
    try {
      for (Map.Entry<String, Object> e : interfaces.entrySet()) {
        JSONArray methods = new JSONArray();
        for (Method m : e.getValue().getClass().getMethods()) {
          if (m.isAnnotationPresent(JavascriptInterface.class)) methods.put(m.getName());
        }
        ifaces.put(e.getKey(), methods);
      }
      send(new JSONObject().put("t", "load").put("url", url).put("ifaces", ifaces));
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  @Implementation
  @Override
  protected void evaluateJavascript(String script, ValueCallback<String> callback) {
    super.evaluateJavascript(script, callback);
    int id = ids.incrementAndGet();
    if (callback != null) callbacks.put(id, callback);
    try {
      send(new JSONObject().put("t", "eval").put("id", id).put("script", script));
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  @Implementation
  @Override
  protected void addJavascriptInterface(Object obj, String interfaceName) {
    super.addJavascriptInterface(obj, interfaceName);
    interfaces.put(interfaceName, obj);
  }

  @Implementation
  @Override
  protected void removeJavascriptInterface(String name) {
    super.removeJavascriptInterface(name);
    interfaces.remove(name);
  }

  @Implementation
  @Override
  protected void destroy() {
    super.destroy();
    if (node != null) node.destroy();
  }

  private synchronized void send(JSONObject message) {
    try {
      if (node == null) start();
      toNode.write((message.toString() + "\n").getBytes(StandardCharsets.UTF_8));
      toNode.flush();
    } catch (IOException e) {
      throw new IllegalStateException("webview host: " + e.getMessage(), e);
    }
  }

  private void start() throws IOException {
    node = new ProcessBuilder("node", "--experimental-vm-modules", "--no-warnings", HOST.getPath())
        .redirectError(ProcessBuilder.Redirect.INHERIT)
        .start();
    toNode = node.getOutputStream();
    Process p = node;
    Runtime.getRuntime().addShutdownHook(new Thread(p::destroy)); // ends with the JVM
    daemon(() -> read(p), "webview-host").start();
  }

  private static Thread daemon(Runnable r, String name) {
    Thread t = new Thread(r, name);
    t.setDaemon(true);
    return t;
  }

  private void read(Process p) {
    try (BufferedReader in =
        new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String line; (line = in.readLine()) != null; ) {
        JSONObject m = new JSONObject(line);
        switch (m.getString("t")) {
          case "fetch":
            network.execute(() -> answer(m.optInt("id"), m.optString("url")));
            break;
          case "call":
            javaBridge.execute(() -> call(m.optString("name"), m.optString("method"), m.optJSONArray("args")));
            break;
          case "evaluated":
            ValueCallback<String> cb = callbacks.remove(m.getInt("id"));
            String value = m.getString("value");
            if (cb != null) main.post(() -> cb.onReceiveValue(value));
            break;
          default:
            break;
        }
      }
    } catch (IOException | JSONException e) {
      System.err.println("webview host: " + e);
    }
  }

  /** Answers a request of the page the way a WebView does: from its WebViewClient, else fails. */
  private void answer(int id, String url) {
    try {
      WebViewClient client = getWebViewClient();
      WebResourceResponse res =
          client == null ? null : client.shouldInterceptRequest(view, request(Uri.parse(url)));
      int status = 0; // no response: the load fails (network loads are blocked)
      byte[] body = new byte[0];
      String mime = "";
      // Android's WebView loads a URL itself when shouldInterceptRequest returns null. Here such a
      // request, or any request when no WebViewClient is set, gets status 0 and an empty body.
      if (res != null) {
        status = res.getStatusCode() == 0 ? 200 : res.getStatusCode();
        mime = res.getMimeType() == null ? "" : res.getMimeType();
        if (res.getData() != null) {
          try (InputStream data = res.getData()) {
            body = data.readAllBytes();
          }
        }
      }
      send(new JSONObject().put("t", "res").put("id", id).put("status", status).put("mime", mime)
          .put("body", Base64.getEncoder().encodeToString(body)));
    } catch (IOException | JSONException e) {
      System.err.println("webview host: " + url + ": " + e);
    }
  }

  private WebResourceRequest request(Uri url) {
    boolean mainFrame = url.toString().equals(pageUrl);
    // A real WebView passes the request's actual method and headers. Here every request reports
    // GET, no headers, no redirect and no gesture, and only the URL last given to loadUrl counts
    // as the main frame.
    return new WebResourceRequest() {
      @Override public Uri getUrl() { return url; }
      @Override public boolean isForMainFrame() { return mainFrame; }
      @Override public boolean isRedirect() { return false; }
      @Override public boolean hasGesture() { return false; }
      @Override public String getMethod() { return "GET"; }
      @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    };
  }

  /** window.name.method(args) from the page: the object's @JavascriptInterface method. */
  private void call(String name, String method, JSONArray args) {
    Object target = interfaces.get(name);
    if (target == null) return;
    int n = args == null ? 0 : args.length();
    for (Method m : target.getClass().getMethods()) {
      if (!m.getName().equals(method) || m.getParameterCount() != n
          || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
      try {
        Object[] values = new Object[n];
        Class<?>[] types = m.getParameterTypes();
        for (int i = 0; i < n; i++) values[i] = convert(args.opt(i), types[i]);
        m.invoke(target, values);
      } catch (ReflectiveOperationException | RuntimeException e) {
        System.err.println("webview host: " + name + "." + method + ": " + e);
      }
      return;
    }
  }

  private static Object convert(Object v, Class<?> type) {
    if (v == null || v == JSONObject.NULL) return type.isPrimitive() ? convert(0, type) : null;
    if (type == String.class) return String.valueOf(v);
    if (type == boolean.class) return Boolean.TRUE.equals(v);
    Number n = v instanceof Number ? (Number) v : 0;
    if (type == int.class) return n.intValue();
    if (type == long.class) return n.longValue();
    if (type == double.class) return n.doubleValue();
    if (type == float.class) return n.floatValue();
    return v;
  }
}
