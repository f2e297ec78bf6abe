package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host of the app: Robolectric stands in for the Android device. It starts the replacement server (stubs/server),
 * points the app's server setting at it, grants the manifest's permissions as a user would at the prompt, starts
 * SplashActivity and then takes typed commands from standard input, one a line:
 * dump | type ID TEXT | click ID | long ID | item ID POSITION | pick FILE... | scroll ID | back | js TEXT | link URL|TEXT
 * | hold IMAGE-URL | open ACTIVITY [KEY=VALUE ...] | quit
 * Started with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String data = System.getProperty("lt.server.data");
        File dir = data == null || data.isEmpty() ? Files.createTempDirectory("lt-server").toFile() : new File(data);
        StubServer server = new StubServer(dir, Integer.getInteger("lt.server.port", 0));
        server.start();
        System.setProperty("lt.server", server.baseUrl());
        // the server's update package: aapt's package of this app (manifest and resources, no dex), which the
        // update download's package-name check accepts
        java.util.Properties build = new java.util.Properties();
        try (java.io.InputStream in = Launcher.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            build.load(in);
        }
        System.setProperty("lt.server.apk", build.getProperty("android_resource_apk"));
        System.out.println("server: " + server.baseUrl());
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);

        push(SplashActivity.class, null);
        settle();
        dump();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.equals("quit")) {
                break;
            }
            System.out.println("> " + line);
            try {
                command(line);
            } catch (Throwable t) {
                System.out.println("error: " + t);
            }
            settle();
            if (!line.equals("dump")) {
                dump();
            }
        }
        server.stop();
    }

    private void command(String line) throws Exception {
        String[] p = line.split(" ", 3);
        switch (p[0]) {
            case "dump":
                dump();
                break;
            case "type":
                ((TextView) find(p[1])).setText(p.length > 2 ? p[2] : "");
                break;
            case "click":
                // a CompoundButton toggles itself in performClick, whether or not a click listener is set
                find(p[1]).performClick();
                break;
            case "long":
                find(p[1]).performLongClick();
                break;
            case "pick":
                // the user's choice in the picture picker on top: these image files, in the picker's own result format
                List<com.luck.picture.lib.entity.LocalMedia> picked = new ArrayList<>();
                for (String path : line.substring(5).trim().split(" +")) {
                    com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
                    media.setPath(new File(path).getAbsolutePath());
                    picked.add(media);
                }
                Activity picker = stack.peek().get();
                picker.setResult(Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(picked));
                picker.finish();
                break;
            case "item":
                item(find(p[1]), Integer.parseInt(p[2]));
                break;
            case "back":
                // the back key goes to the top window: a popup or dialog first, else the activity (its onKeyDown)
                List<View> shown = roots();
                View window = shown.isEmpty() ? stack.peek().get().getWindow().getDecorView() : shown.get(shown.size() - 1);
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "js":
                js(line.substring(3));
                break;
            case "link": {
                // a tap on a link of the page: the WebView asks its client, and loads the page itself when the client
                // leaves it
                WebView w = webView();
                String target = line.substring(5).trim();
                String url = target;
                for (String[] part : page(w)) {
                    url = part[0].equals("link") && part[2].equals(target) ? part[1] : url;
                }
                android.webkit.WebViewClient client = shadowOf(w).getWebViewClient();
                if (client == null || !client.shouldOverrideUrlLoading(w, url)) {
                    w.loadUrl(url);
                }
                break;
            }
            case "hold": {
                // press and hold an image of the page: a device's WebView reports the image under the finger,
                // Robolectric's has no Chromium behind it, so the host sets what was pressed and the press reaches the
                // listener
                WebView w = webView();
                shadowOf(w).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, p[1]));
                shadowOf(w).getOnLongClickListener().onLongClick(w);
                break;
            }
            case "scroll":
                // a swipe up to the end of the view's content (load-more lists)
                View s = find(p[1]);
                layout(s);
                s.scrollBy(0, 1000000);
                break;
            case "open":
                // a screen that nothing in the app starts: by intent, with string extras KEY=VALUE
                String[] o = line.split(" ");
                Intent open = new Intent(app, Class.forName(o[1].contains(".") ? o[1] : "com.lt.net.activity." + o[1]));
                for (int i = 2; i < o.length; i++) {
                    open.putExtra(o[i].substring(0, o[i].indexOf('=')), o[i].substring(o[i].indexOf('=') + 1));
                }
                app.startActivity(open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            default:
                System.out.println("commands: dump | type ID TEXT | click ID | long ID | item ID POSITION | pick FILE... | scroll ID | back | js TEXT | link URL|TEXT | hold IMAGE-URL | open ACTIVITY [KEY=VALUE ...] | quit");
        }
    }

    private void item(View v, int position) {
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.scrollToPosition(position);
            layout(rv);
            View row = rv.findViewHolderForAdapterPosition(position).itemView;
            // a row whose root has no listener: the finger lands on the view that fills it (e.g. its card layout)
            while (!row.isClickable() && row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0) {
                row = ((ViewGroup) row).getChildAt(0);
            }
            row.performClick();
        } else {
            AdapterView<?> av = (AdapterView<?>) v;
            View row = av.getAdapter().getView(position, null, av);
            av.performItemClick(row, position, av.getAdapter().getItemId(position));
        }
    }

    private void js(String text) throws Exception {
        WebView webView = webView();
        Object bridge = shadowOf(webView).getJavascriptInterface("test");
        java.lang.reflect.Method clickAction = bridge.getClass().getMethod("clickAction", String.class);
        // the page reaches the bridge whatever the Java visibility of its class (often package-private)
        clickAction.setAccessible(true);
        clickAction.invoke(bridge, text);
    }

    /** Lets the main looper and the network settle, and follows the activities that were started or finished. */
    private void settle() throws Exception {
        for (int quiet = 0, i = 0; quiet < 6 && i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
            boolean changed = follow();
            quiet = changed || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
    }

    private boolean follow() throws Exception {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            Class<? extends Activity> cls = next.getComponent() == null ? null : loadActivity(next.getComponent().getClassName());
            if (cls == null) {
                System.out.println("intent: " + next);
                continue;
            }
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
                stack.peek().pause().stop();
            }
            push(cls, next);
            changed = true;
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("service: " + next);
            Class<?> cls = Class.forName(next.getComponent().getClassName());
            Robolectric.buildService(cls.asSubclass(android.app.Service.class), next).create().startCommand(0, 1);
            changed = true;
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            Activity finished = done.get();
            close(done);
            changed = true;
            if (!stack.isEmpty()) {
                Activity top = stack.peek().get();
                if (shadowOf(finished).getResultIntent() != null || shadowOf(finished).getResultCode() != 0) {
                    shadowOf(top).receiveResult(done.getIntent(),
                            shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                if (!top.isFinishing()) {
                    stack.peek().restart().start().resume().visible();
                }
            }
        }
        for (ActivityController<? extends Activity> below : new ArrayList<>(stack)) {
            if (below.get().isFinishing()) {
                stack.remove(below);
                close(below);
            }
        }
        if (stack.isEmpty()) {
            System.out.println("(the app has no activity left)");
        }
        return changed;
    }

    /** Destroys a finished activity and takes its window off the screen. */
    private void close(ActivityController<? extends Activity> c) {
        Activity a = c.get();
        c.pause().stop().destroy();
        if (a.getWindow().peekDecorView() != null && a.getWindow().peekDecorView().isAttachedToWindow()) {
            a.getWindowManager().removeViewImmediate(a.getWindow().peekDecorView());
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> loadActivity(String name) {
        try {
            Class<?> cls = Class.forName(name);
            return Activity.class.isAssignableFrom(cls) ? (Class<? extends Activity>) cls : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private void push(Class<? extends Activity> cls, Intent intent) {
        ActivityController<? extends Activity> c = intent == null ? Robolectric.buildActivity(cls)
                : Robolectric.buildActivity(cls, intent);
        stack.push(c);
        c.setup();
    }

    /** The visible windows, bottom first: the activity, then dialogs and popups. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<View> own = new ArrayList<>();
        Activity activity = stack.isEmpty() ? null : stack.peek().get();
        View top = activity == null ? null : activity.getWindow().peekDecorView();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v == top) {
                // the screens under the top one are hidden by it; a dialog that it opened while it was being created
                // (before its own window was added) sits above it, as on a device
                roots.clear();
                if (v.isShown()) {
                    roots.add(v);
                }
                roots.addAll(own);
            } else if (v.isShown()) {
                roots.add(v);
                if (owner(v.getContext()) == activity) {
                    own.add(v);
                }
            }
        }
        return roots;
    }

    private static Activity owner(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** A view of the top window (an open dialog or popup covers the screen under it). */
    private View find(String id) {
        List<View> roots = roots();
        View window = roots.get(roots.size() - 1);
        View v = byName(window, id);
        if (v == null) {
            // a view without id (e.g. a tab of the bottom bar): its text, tapped on its clickable parent
            v = byText(window, id);
            while (v != null && !v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
        }
        if (v == null) {
            throw new IllegalArgumentException("no visible view " + id + " in the top window");
        }
        return v;
    }

    private View byName(View v, String id) {
        if (!v.isShown()) {
            return null;
        }
        if (id.equals(name(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byName(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View byText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page of the top window (a dialog over it covers the page). */
    private WebView webView() {
        List<View> roots = roots();
        View v = firstIn(roots.get(roots.size() - 1), WebView.class);
        if (v == null) {
            throw new IllegalArgumentException("no WebView in the top window");
        }
        return (WebView) v;
    }

    private View firstIn(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstIn(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String name(View v) {
        if (v.getId() == View.NO_ID || v.getId() < 0x7f000000) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The links and images of the page that a WebView shows: {"link", href, text} and {"image", src, ""}. Robolectric's
     * WebView renders nothing, so the host reads the page from its address.
     */
    private List<String[]> page(WebView w) {
        List<String[]> parts = new ArrayList<>();
        String url = shadowOf(w).getLastLoadedUrl();
        if (url == null || !url.startsWith("http")) {
            return parts;
        }
        String html;
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            html = in.useDelimiter("\\A").hasNext() ? in.next() : "";
        } catch (Exception e) {
            return parts;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("<a href=\"([^\"]*)\"[^>]*>(.*?)</a>|<img [^>]*src=\"([^\"]*)\"").matcher(html);
        while (m.find()) {
            if (m.group(3) != null) {
                parts.add(new String[]{"image", m.group(3).replace("&amp;", "&"), ""});
            } else if (!m.group(1).startsWith("javascript:")) {
                parts.add(new String[]{"link", m.group(1).replace("&amp;", "&"), m.group(2)});
            }
        }
        return parts;
    }

    private void layout(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    private void dump() {
        if (!stack.isEmpty()) {
            System.out.println("== " + stack.peek().get().getClass().getSimpleName());
        }
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) {
                System.out.println("== window " + roots.get(i).getClass().getSimpleName());
            }
            dump(roots.get(i), "");
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("toast: " + toast);
        }
        System.out.println("--");
    }

    private void dump(View v, String indent) {
        if (!v.isShown()) {
            return;
        }
        String id = name(v);
        StringBuilder line = new StringBuilder();
        if (id != null) {
            line.append('#').append(id).append(' ');
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                line.append('"').append(text.toString().replace('\n', ' ')).append("\" ");
            } else if (v instanceof EditText && ((EditText) v).getHint() != null) {
                line.append("hint \"").append(((EditText) v).getHint()).append("\" ");
            }
            if (v instanceof CompoundButton) {
                line.append(((CompoundButton) v).isChecked() ? "[on] " : "[off] ");
            }
        }
        if (v instanceof WebView) {
            line.append("url ").append(shadowOf((WebView) v).getLastLoadedUrl());
            for (String[] part : page((WebView) v)) {
                line.append("\n").append(indent).append("  ").append(part[0]).append(' ').append(part[1])
                        .append(part[2].isEmpty() ? "" : " \"" + part[2] + "\"");
            }
            line.append(' ');
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            line.append("rows ").append(((RecyclerView) v).getAdapter().getItemCount()).append(' ');
        } else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            line.append("rows ").append(((AdapterView<?>) v).getAdapter().getCount()).append(' ');
        }
        boolean print = line.length() > 0;
        if (print) {
            System.out.println(indent + v.getClass().getSimpleName() + " " + line.toString().trim());
        }
        if (v instanceof ViewGroup) {
            String inner = print ? indent + "  " : indent;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), inner);
            }
        }
    }
}
