/*
 * Renders the stub server's HTML pages, one-page PDFs, patterned PNG squares and install packages
 * from the rows held in Store. Every link the app reacts to is a test.clickAction(...) call built
 * by js, which escapes backslashes and single quotes for the JavaScript string before
 * HTML-escaping the whole argument.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 替身服务器生成的网页（各 site_url、静态页）、PDF、图片与安装包，都从存储的数据算出来。
 * 网页里的 test.clickAction(...) 链接就是 app 的 WebView 桥接所认的写法。
 */
class Pages {
    /** 企业页上的子信息入口：路由（CompanyDetailFragment 按子串匹配）、标题、存储里的字段名 */
    static final String[][] COMPANY_ROUTES = {
            {"CompanyThree/ThreeItemList/judgementList", "裁判文书", "judgements"},
            {"CompanyThree/ThreeItemList/punishList", "行政处罚", "punishments"},
            {"CompanyThree/ThreeItemList/announceList", "法院公告", "announcements"},
            {"CompanyThree/ThreeItemList/noticeList", "开庭公告", "notices"},
            {"CompanyTwo/TwoExtensionList/tradeMarkList", "商标信息", "trademarks"},
            {"CompanyTwo/TwoExtensionList/websiteList", "网站备案", "websites"},
            {"CompanyTwo/TTwoItemList/softwareCopyRightList", "软件著作权", "software"},
            {"CompanyTwo/TTwoItemList/patentList", "专利信息", "patents"},
            {"CompanyTwo/TwoExtensionList/partnerList", "股东信息", "partners"},
            {"CompanyTwo/TwoExtensionList/employeeList", "主要成员", "employees"},
    };
    /** 子信息字段的中文名 */
    static final Map<String, String> LABELS = new LinkedHashMap<>();

    static {
        String[] kv = {"case_name", "案件名称", "submit_date", "发布日期", "case_no", "案号", "case_reason", "案由", "case_type", "案件类型",
                "content", "处罚内容", "penalty_date", "处罚日期", "office_name", "处罚机关", "penalty_type", "处罚类型",
                "title", "标题", "party", "当事人", "publish_date", "公告日期", "court", "法院", "start_date", "开庭时间",
                "name", "名称", "reg_no", "注册号", "app_date", "申请日期", "int_cls", "国际分类", "status", "状态",
                "web_name", "网站名称", "domain", "域名", "icp_no", "备案号", "check_date", "审核日期",
                "short_name", "简称", "reg_date", "登记日期", "version", "版本号", "patent_no", "专利号", "type", "类型",
                "pub_date", "公开日期", "stock_type", "股东类型", "percent", "持股比例", "amount", "认缴出资", "job", "职务"};
        for (int i = 0; i < kv.length; i += 2) {
            LABELS.put(kv[i], kv[i + 1]);
        }
    }

    private final StubServer srv;
    private final Store store;

    Pages(StubServer srv) {
        this.srv = srv;
        this.store = srv.store;
    }

    // ---------------------------------------------------------------- HTML

    /** /page/<kind>/<id>.html 与 /page/company/<id>/<route>.html；找不到时为 null */
    String page(String[] seg) {
        // Two segments give a kind and a file name such as 12.html, whose extension stripExt cuts
        // off. Three segments are served only for company subpages, e.g.
        // company/7/judgementList.html.
        if (seg.length == 2) {
            String id = stripExt(seg[1]);
            switch (seg[0]) {
                case "tender": return tender(store.find("procure", id));
                case "company": return company(store.find("companies", id));
                case "constructor": return constructor(store.find("constructors", id));
                case "qualification": return qualification(store.find("qualifications", id));
                case "exception": return exception(store.find("exceptions", id));
                case "supplier": return supplier(store.find("suppliers", id));
                case "service": return service(findService(id));
                default: return null;
            }
        }
        if (seg.length == 3 && seg[0].equals("company")) {
            return companySub(store.find("companies", seg[1]), stripExt(seg[2]));
        }
        return null;
    }

    /** 协议、关于我们、独家VIP、分享落地页 */
    String staticPage(String name) {
        switch (name) {
            case "xieyi":
                return html("用户协议与隐私政策", "<h3>用户协议</h3><p>欢迎使用本招标信息服务。用户注册后可浏览招标采购、中标公告、企业信息等内容，"
                        + "会员服务按所购套餐期限提供。</p><h3>隐私政策</h3><p>我们仅收集提供服务所必需的手机号、昵称及您主动填写的资料，"
                        + "不会向第三方出售您的个人信息。</p>");
            case "about":
                return html("关于我们", "<p>本平台汇集浙江省各地市招标采购、中标结果、采购意向、建设工程与政府采购信息，"
                        + "并提供企业、资质、人员与经营异常查询。</p><p>客服微信：" + esc(store.dicts.getAsJsonObject("wx").get("wx").getAsString()) + "</p>");
            case "handle": {
                StringBuilder b = new StringBuilder("<p>独家VIP会员可查看全部招标详情、中标项目、企业档案，并下载PDF。</p><ul>");
                for (JsonElement e : store.dicts.getAsJsonArray("combos")) {
                    JsonObject c = e.getAsJsonObject();
                    b.append("<li>").append(esc(c.get("vip_time").getAsString())).append("个月会员 ¥").append(esc(c.get("money").getAsString()));
                    if (c.get("add_time").getAsInt() > 0) {
                        b.append("（送").append(c.get("add_time").getAsInt()).append("个月）");
                    }
                    b.append("</li>");
                }
                b.append("</ul>").append(js("独家VIP咨询", "我要咨询"));
                return html("独家VIP", b.toString());
            }
            case "down":
                return html("下载APP", "<p>扫码或点击下载本应用客户端。</p><p><a href=\"" + srv.abs(srv.apkPath()) + "\">下载安装包</a></p>");
            default:
                return null;
        }
    }

    private String tender(JsonObject p) {
        if (p == null) {
            return null;
        }
        String id = StubServer.s(p, "id");
        StringBuilder b = new StringBuilder();
        b.append(row("信息类型", esc(StubServer.s(p, "type"))))
                .append(row("所在地区", esc(StubServer.s(p, "city") + StubServer.s(p, "district"))))
                .append(row("发布日期", esc(StubServer.s(p, "release_date"))))
                .append(row("预算/中标金额", StubServer.s(p, "amount").isEmpty() ? "暂无" : esc(StubServer.s(p, "amount")) + " 元"))
                .append(row("采购单位", esc(StubServer.s(p, "procure_company_name"))));
        boolean bid = "中标公告".equals(StubServer.s(p, "type"));
        if (bid) {
            // 中标页在 UrlActivity2 打开：点企业名 = clickAction(企业名)
            b.append(row("中标单位", js(StubServer.s(p, "bid_company_name"), StubServer.s(p, "bid_company_name"))));
        }
        b.insert(0, "<table>").append("</table><p>").append(esc(StubServer.s(p, "content"))).append("</p>")
                .append("<p>附件：<a href=\"").append(srv.abs("/pdf/item/" + id + ".pdf")).append("\">公告附件.pdf</a></p>")
                .append("<p>项目位置图：</p><p><img width=\"240\" src=\"").append(srv.abs("/static/site-" + id + ".png")).append("\"/></p>");
        if (!bid) {
            // 招标页在 UrlActivity3 打开：相关公告 = clickAction("url|名称")
            b.append("<h4>同地区相关公告</h4><ul>");
            int n = 0;
            for (JsonElement e : store.table("procure")) {
                JsonObject o = e.getAsJsonObject();
                if (n < 5 && o != p && StubServer.s(o, "city").equals(StubServer.s(p, "city")) && !"中标公告".equals(StubServer.s(o, "type"))) {
                    String t = StubServer.s(o, "tendering_tile");
                    b.append("<li>").append(js(srv.siteUrl("tender", StubServer.s(o, "id")) + "|" + t, t)).append("</li>");
                    n++;
                }
            }
            b.append("</ul>");
        }
        return html(StubServer.s(p, "tendering_tile"), b.toString());
    }

    private String company(JsonObject c) {
        if (c == null) {
            return null;
        }
        String id = StubServer.s(c, "id");
        String name = StubServer.s(c, "name");
        StringBuilder b = new StringBuilder("<table>");
        b.append(row("法定代表人", esc(StubServer.s(c, "oper_name"))))
                .append(row("注册资本", esc(StubServer.s(c, "regist_capi")) + "万元"))
                .append(row("经营状态", esc(StubServer.s(c, "status"))))
                .append(row("所属行业", esc(StubServer.s(c, "industry"))))
                .append(row("地址", esc(StubServer.s(c, "address"))));
        String phone = StubServer.s(c, "phone_number");
        if (!phone.isEmpty()) {
            b.append(row("电话", js("tel:" + phone, phone)));
        }
        b.append("</table><h4>经营信息</h4><ul>");
        JsonObject counts = srv.companyCounts(c);
        b.append(link("companyThree/ThreeItemList/tenderList", id, "招投标", -1))
                .append(link("companyThree/ThreeBidItemList/bidItemList", id, "企业业绩", counts.get("performance_count").getAsInt()))
                .append(link("CompanyTwo/TTwoItemList/qualificationList", id, "企业资质", counts.get("certificate_count").getAsInt()))
                .append(link("companyThree/ThreeItemList/constructorListSearch", id, "人员证书", counts.get("member_cert_count").getAsInt()))
                .append(link("Company/ItemDetail/companyDetail", id, "工商信息", -1));
        b.append("</ul><h4>风险与知识产权</h4><ul>");
        for (String[] r : COMPANY_ROUTES) {
            JsonArray a = c.has(r[2]) ? c.getAsJsonArray(r[2]) : new JsonArray();
            b.append(link(r[0], id, r[1], a.size()));
        }
        b.append("</ul>");
        return html(name, b.toString());
    }

    private String link(String route, String id, String title, int count) {
        return "<li>" + js(srv.abs("/" + route + "?id=" + id), title + (count >= 0 ? "（" + count + "）" : "")) + "</li>";
    }

    private String companySub(JsonObject c, String route) {
        if (c == null) {
            return null;
        }
        if (route.equals("companyDetail")) {
            String[][] f = {{"企业名称", "name"}, {"统一社会信用代码", "credit_code"}, {"法定代表人", "oper_name"}, {"注册资本(万元)", "regist_capi"},
                    {"成立日期", "start_date"}, {"企业类型", "kind"}, {"经营状态", "status"}, {"所在地区", "city"}, {"住所", "address"}, {"经营范围", "scope"}};
            StringBuilder b = new StringBuilder("<table>");
            for (String[] x : f) {
                b.append(row(x[0], esc(StubServer.s(c, x[1]))));
            }
            return html("工商信息", b.append("</table>").toString());
        }
        for (String[] r : COMPANY_ROUTES) {
            // The route is matched against the last path part of each COMPANY_ROUTES entry, so
            // judgementList picks the 裁判文书 entry and its judgements array; an unknown route falls
            // through to null.
            if (r[0].endsWith("/" + route)) {
                JsonArray a = c.has(r[2]) ? c.getAsJsonArray(r[2]) : new JsonArray();
                StringBuilder b = new StringBuilder("<p>" + esc(StubServer.s(c, "name")) + "，共 " + a.size() + " 条</p>");
                for (JsonElement e : a) {
                    b.append("<table>");
                    for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                        b.append(row(LABELS.getOrDefault(en.getKey(), en.getKey()), esc(en.getValue().getAsString())));
                    }
                    b.append("</table><hr/>");
                }
                return html(r[1], b.toString());
            }
        }
        return null;
    }

    private String constructor(JsonObject o) {
        if (o == null) {
            return null;
        }
        return html(StubServer.s(o, "name") + " " + StubServer.s(o, "category"), "<table>" + row("姓名", esc(StubServer.s(o, "name")))
                + row("注册单位", js(StubServer.s(o, "company_name"), StubServer.s(o, "company_name"))) + row("注册类别", esc(StubServer.s(o, "category")))
                + row("注册专业", esc(StubServer.s(o, "specialty"))) + row("证书编号", esc(StubServer.s(o, "cert_no")))
                + row("发证日期", esc(StubServer.s(o, "release_date"))) + "</table>");
    }

    private String qualification(JsonObject o) {
        if (o == null) {
            return null;
        }
        return html(StubServer.s(o, "cert_name"), "<table>" + row("企业名称", js(StubServer.s(o, "company_name"), StubServer.s(o, "company_name")))
                + row("资质类别", esc(StubServer.s(o, "category"))) + row("资质等级", esc(StubServer.s(o, "level")))
                + row("证书编号", esc(StubServer.s(o, "cert_no"))) + row("发证日期", esc(StubServer.s(o, "release_date"))) + "</table>");
    }

    private String exception(JsonObject o) {
        if (o == null) {
            return null;
        }
        return html("经营异常详情", "<table>" + row("企业名称", js(StubServer.s(o, "company_name"), StubServer.s(o, "company_name")))
                + row("列入日期", esc(StubServer.s(o, "release_date"))) + row("作出决定机关", esc(StubServer.s(o, "decision_office")))
                + row("列入原因", esc(StubServer.s(o, "add_reason"))) + "</table>");
    }

    private String supplier(JsonObject o) {
        if (o == null) {
            return null;
        }
        StringBuilder b = new StringBuilder("<table>");
        b.append(row("公司名称", esc(StubServer.s(o, "company_name")))).append(row("法人", esc(StubServer.s(o, "oper_name"))))
                .append(row("联系人", esc(StubServer.s(o, "name")))).append(row("联系电话", esc(StubServer.s(o, "phone"))))
                .append(row("所属行业", esc(StubServer.s(o, "industry_name")))).append(row("所在地区", esc(StubServer.s(o, "area"))))
                .append(row("详细地址", esc(StubServer.s(o, "address")))).append(row("主营项目", esc(StubServer.s(o, "scope"))))
                .append(row("资质名称", esc(StubServer.s(o, "qualification_name")))).append("</table>");
        List<String> imgs = new ArrayList<>();
        imgs.add(StubServer.s(o, "business_license"));
        imgs.add(StubServer.s(o, "qualification"));
        for (String u : StubServer.s(o, "scope_img").split(",")) {
            imgs.add(u.trim());
        }
        for (String u : imgs) {
            if (!u.isEmpty()) {
                b.append("<p><img width=\"240\" src=\"").append(esc(srv.abs(u))).append("\"/></p>");
            }
        }
        return html(StubServer.s(o, "company_name"), b.toString());
    }

    private JsonObject findService(String id) {
        JsonObject ent = store.dicts.getAsJsonObject("enterprise");
        for (String k : new String[]{"service", "company"}) {
            for (JsonElement e : ent.getAsJsonArray(k)) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private String service(JsonObject o) {
        if (o == null) {
            return null;
        }
        String t = StubServer.s(o, "title");
        String wx = store.dicts.getAsJsonObject("wx").get("wx").getAsString();
        return html(t, "<p>" + esc(StubServer.s(o, "description")) + "</p><p>" + js(t, "我要办理") + "</p><p>客服微信：" + esc(wx) + " "
                + js("复制微信" + wx, "复制微信号") + "</p>");
    }

    private static String js(String arg, String text) {
        String a = arg.replace("\\", "\\\\").replace("'", "\\'");
        return "<a href=\"javascript:void(0)\" onclick=\"test.clickAction('" + esc(a) + "')\">" + esc(text) + "</a>";
    }

    private static String row(String k, String vHtml) {
        return "<tr><th>" + esc(k) + "</th><td>" + vHtml + "</td></tr>";
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/><meta name=\"viewport\" content=\"width=device-width\"/><title>"
                + esc(title) + "</title><style>body{font-family:sans-serif;padding:8px}th{text-align:left;color:#666;padding-right:8px}"
                + "a{color:#1a73e8}</style></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String stripExt(String s) {
        int i = s.indexOf('.');
        return i < 0 ? s : s.substring(0, i);
    }

    // ---------------------------------------------------------------- PDF / PNG / APK

    /** /pdf/<表>/<id>.pdf：一页的最小 PDF，正文为 ASCII 行，中文标题写进文档信息 */
    byte[] pdf(String kind, String id) {
        String table = kind.equals("item") ? "procure" : kind;
        if (!store.db.has(table)) {
            return null;
        }
        JsonObject o = store.find(table, id);
        if (o == null) {
            return null;
        }
        String title = StubServer.s(o, "tendering_tile") + StubServer.s(o, "name") + StubServer.s(o, "cert_name") + StubServer.s(o, "company_name");
        List<String> lines = new ArrayList<>();
        lines.add("Document " + kind + " #" + id);
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            if (en.getValue().isJsonPrimitive()) {
                String v = en.getValue().getAsString();
                // Only printable ASCII values go into the page text, because the built-in
                // Helvetica font with literal strings cannot show Chinese; the Chinese text
                // reaches the PDF only through the title in the document info.
                lines.add(en.getKey() + ": " + (v.matches("[\\x20-\\x7e]*") ? v : "(see document title)"));
            }
        }
        StringBuilder content = new StringBuilder("BT /F1 11 Tf 50 780 Td 14 TL\n");
        for (String l : lines) {
            content.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        content.append("ET");
        // FEFF followed by four hex digits per char is a UTF-16BE PDF text string, so a Chinese
        // title is kept intact in /Title.
        StringBuilder hex = new StringBuilder("FEFF");
        for (char ch : title.toCharArray()) {
            hex.append(String.format("%04X", (int) ch));
        }
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Title <" + hex + "> /Producer (stubserver) >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            // StringBuilder lengths count chars, but every char here is single-byte in ISO-8859-1
            // (ASCII text, hex title), so they equal the byte offsets the xref table needs.
            off[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        // Entry 0 is the head of the free list, so with six objects the table and /Size both count
        // 7.
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o2 : off) {
            pdf.append(String.format("%010d 00000 n \n", o2));
        }
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R /Info 6 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** /static/<名>.png：按名字着色的方块图（logo、二维码、营业执照示例图） */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        // Masking the hash to 0x7f7f7f and XORing it with a fixed base gives each name a stable
        // colour across runs.
        Color c = new Color(0x204080 ^ (name.hashCode() & 0x7f7f7f));
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                // Draws a 6-pixel frame plus diagonal bands of 12-pixel cells, shifted by the
                // name's length.
                boolean edge = x < 6 || y < 6 || x > 113 || y > 113 || ((x / 12 + y / 12 + name.length()) % 3 == 0);
                img.setRGB(x, y, edge ? c.getRGB() : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** 安装包：种子目录里有同名文件就用它，其次系统属性 lt.server.apk 指定的安装包文件，否则生成一个只含说明的 zip（不是可安装的 APK） */
    static byte[] apk(String name, JsonObject version) throws IOException {
        try {
            return Store.seedBytes(name);
        } catch (IOException notThere) {
            String configured = System.getProperty("lt.server.apk");
            if (configured != null && new java.io.File(configured).isFile()) {
                return java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(configured));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                z.write(("Manifest-Version: 1.0\nCreated-By: stubserver\nVersion-Code: " + version.get("version_code").getAsString() + "\n")
                        .getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return out.toByteArray();
        }
    }
}
