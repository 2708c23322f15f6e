// Replaces the farm server, which can't be had: its data (seeded from seed.json, kept in memory
// and reset on every start) and what each /api path the app calls does with it.
package farm;

import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Farm {

    static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    static final class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** The key of each work-order type (1..14) in the type-0 summary (GdModel). */
    private static final String[] COUNT_KEYS = {"", "chjc", "chhl", "xt", "cj", "fj", "gn", "zwc", "dn", "jbjf", "zlcq", "szcd", "qj", "xczq", "zq"};

    /** Save paths: path, field holding {"parameters":[...]}, event name, date fields, work-order types it finishes ("-": records name no cow). */
    private static final String[][] SAVES = {
            {"tCowMating/matingSave", "tCowMatingList", "配种", "breedingDatestr,breedingDate", ""},
            {"tCowOestrus/estrusSave", "tCowMatingList", "发情", "oestrusdatestr,oestrusdate", ""},
            {"tCowPregDiagnose/pregFirstUpload", "tCowPregDiagnoseList", "妊检", "gestationDatestr,gestationDate", "4,5"},
            {"tCowAbortion/save", "tCowAbortionList", "流产", "abortionDate", ""},
            {"tCowUterusCheck/save", "tCowUterusChecks", "产后子宫检查", "checkDate", "1"},
            {"tAmongcowMoveBar/save", "tAmongcowMoveBarList", "转围产", "turnDate", "7"},
            {"tCowDry/save", "tCowDryList", "干奶", "daymilkDate", "6"},
            {"tVetPartumCare/save", "tVetPartumCares", "产后护理", "nurseDate", "2"},
            {"tCowKetosis/save", "tCowKetosisList", "酮病检查", "measureDate", ""},
            {"tCowHoofs/save", "tCowHoofs", "修蹄", "pedicureDate", "3"},
            {"tCowHorn/save", "tCowHornList", "去角", "chamferDate", "12"},
            {"tVetNippleScore/save", "tVetNipples", "乳头评分", "scoreDate", ""},
            {"tVetTreadsScore/save", "list", "步态评分", "scoreDate", ""},
            {"tVetBlindNipple/save", "tVetBlindNipples", "盲乳登记", "dealDate", ""},
            {"tCowCalfSerumRegist/save", "tCowCalfSerumRegists", "犊牛血清", "measureDate", ""},
            {"tCowCalving/save", "tCowCalvingList", "产犊", "calvingDate", ""},
            {"tCowCalving/updateAfterbirStatu", "tCowCalvingList", "胎衣情况", "calvingDate", ""},
            {"tFeedCalvesWeaned/save", "tFeedCalvesWeaneds", "断奶", "weanDate", "8"},
            {"tCowGrowthMeasure/save", "tCowGrowthMeasureList", "生长测定", "measureDate", "11"},
            {"tCowBodycs/save", "tCowBodycsList", "体况评分", "judgeDate", ""},
            {"tCowPhdetection/save", "list", "尿液检测", "detectionDate", ""},
            {"tPubVehicle/save", "tPubVehicles", "离场申请", "leaveDate", ""},
            {"tCowCheck/save", "tCowCheck", "盘点", "checkDate", ""},
            {"tCowMoveBar/save", "list", "转舍", "turnDate", "13,14"},
            {"tCowInfo/updatePhotoByWid", "tCowInfo", null, "", ""},
            {"tCowLactation/save", "list", null, "lactationDate", "-"},
            {"tFeedBinzhouSieve/save", "list", null, "makeDate", "-"},
    };

    private static final Pattern YMD = Pattern.compile("(\\d{4})年(\\d{1,2})月(\\d{1,2})日");

    final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> saved = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    String base;
    private int next = 1;

    /** Each list in the seed is a table; seed dates written "@-30" mean thirty days before today. */
    @SuppressWarnings("unchecked")
    Farm(Object seed) {
        for (Map.Entry<String, Object> table : ((Map<String, Object>) seed).entrySet()) {
            if (!(table.getValue() instanceof List)) continue;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object row : (List<Object>) table.getValue()) {
                Map<String, Object> map = (Map<String, Object>) row;
                map.replaceAll((k, v) -> v instanceof String && ((String) v).matches("@-?\\d+")
                        ? LocalDate.now().plusDays(Long.parseLong(((String) v).substring(1))).toString() : v);
                rows.add(map);
            }
            tables.put(table.getKey(), rows);
        }
    }

    Reply api(String path, Map<String, String> p, Map<String, Object> body, Map<String, Upload> uploads) {
        Map<String, Object> user = null;
        String uid = first(p, "userId", "userid", "_userid");
        if (!path.equals("login") && !uid.isEmpty()) {
            user = find("users", u -> uid.equals(s(u, "userid")) || uid.equals(s(u, "userloginid")));
            if (user == null) return new Reply(1001, "登录已失效，请重新登录", null);
        }
        String farm = user != null ? s(user, "userdepart") : first(p, "fdCattleId", "fdcattleid", "fdCattleid", "tenantId");
        Map<String, Object> cow;
        switch (path) {
            case "login":
                return login(p);
            case "downloadCowRecord": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : all("cows", c -> inFarm(c, farm))) out.add(view(c));
                return ok(out);
            }
            case "downloadUser":
                return ok(all("employees", e -> inFarm(e, farm)));
            case "tAmongcowMoveBar/getZsEmployees":
                return ok(all("employees", e -> inFarm(e, farm) && s(e, "post").equals("16")));
            case "tSysCode/getCodeByZdlb": {
                String zdlb = first(p, "zdlb");
                return ok(all("codes", c -> zdlb.isEmpty() || zdlb.equals(s(c, "zdlb"))));
            }
            case "downloadAndroidVersion": {
                Map<String, Object> latest = null;
                for (Map<String, Object> v : tab("versions")) {
                    if (latest == null || compareVersions(s(v, "version"), s(latest, "version")) > 0) latest = v;
                }
                return ok(latest);
            }
            case "tPubBar/getPubBarMess":
                return ok(all("barns", b -> inFarm(b, farm)));
            case "tCowInfo/getBullCows": {
                String q = first(p, "frozenNum").toLowerCase();
                return ok(all("bulls", b -> s(b, "frozenNum").toLowerCase().contains(q)));
            }
            case "tCowDisease/getDiserses": {
                String q = first(p, "disease");
                return ok(all("diseases", d -> s(d, "diseaseinfo").contains(q)));
            }
            case "tVetPartumCare/getCflc":
                return ok(all("cflc", c -> inFarm(c, farm)));
            case "tVetPartumCare/getYpList": {
                String lcid = first(p, "lcid");
                return ok(all("drugs", d -> lcid.equals(s(d, "lcid"))));
            }
            case "downloadCowEvent": {
                if ((cow = cow(farm, first(p, "fdCowId"))) == null) return noCow();
                Map<String, Object> c = cow;
                List<Map<String, Object>> out = all("events", e -> isCow(c, s(e, "fdCowId")));
                Collections.reverse(out);
                out.sort((a, b) -> s(b, "eventTime").compareTo(s(a, "eventTime")));
                return ok(out);
            }
            case "getSingleChan":
                if ((cow = cow(farm, first(p, "fdCowId"))) == null) return noCow();
                return ok(milk(cow));
            case "getCowMessagesByFdCatAndCow":
                if ((cow = cow(farm, first(p, "cowNum"))) == null) return noCow();
                return ok(message(view(cow)));
            case "tCowGrowthMeasure/getMesureState":
                if ((cow = cow(farm, first(p, "fdCowId"))) == null) return noCow();
                return ok(row("monthAge", s(view(cow), "monthage"), "measureStage", s(cow, "measureStage")));
            case "tVetNippleScore/sfRfy": {
                if ((cow = cow(farm, first(p, "fdCowId"))) == null) return noCow();
                Map<String, Object> c = cow;
                boolean mastitis = find("events", e -> isCow(c, s(e, "fdCowId")) && s(e, "eventName").contains("乳房炎")
                        && num(e.get("lactation")) == num(c.get("lactation"))) != null;
                return ok(row("state", mastitis ? "是" : "否"));
            }
            case "tCowInfo/getTqcxAndBz": {
                if ((cow = cow(farm, first(p, "fdCowId"))) == null) return noCow();
                Map<String, Object> step = currentStep(cow);
                return ok(step == null ? null : row("lactation", num(cow.get("lactation")), "planName", s(step, "planName"), "stepName", s(step, "stepName")));
            }
            case "tCowInfo/getGdDetail":
                return workOrders(farm, first(p, "type"));
            case "tCowInfo/getPlanTaskCows": {
                List<Object> out = new ArrayList<>();
                if ((cow = cow(farm, first(p, "cowNum"))) != null) {
                    for (int t = 1; t < COUNT_KEYS.length; t++) {
                        String type = String.valueOf(t);
                        Map<String, Object> c = cow;
                        int n = all("workOrders", w -> isCow(c, s(w, "fdCowId")) && type.equals(s(w, "type"))).size();
                        out.add(row("planType", type, "coun", String.valueOf(n)));
                    }
                }
                return ok(out);
            }
            case "tCowInfo/getDfqDetails":
                return heats(farm);
            case "tCowOestrus/getSfpz":
                return notMated(path, farm, p);
            case "tCowInfo/getTqzx":
                return synchronisation(farm, split(first(p, "stepName")));
            case "tCowInfo/updateTqStep":
                return stepsDone(path, farm, split(first(p, "wids")));
            case "tCowMating/getZcqk": {
                LocalDate bred = day(first(p, "breedingdate")), calved = day(first(p, "calvingDate"));
                if (calved == null) return new Reply(400, "缺少产犊日期", null);
                long d = bred == null ? -1 : ChronoUnit.DAYS.between(bred, calved);
                return ok(row("zcqk", d < 0 ? "" : d < 260 ? "早产" : d > 290 ? "晚产" : "正常"));
            }
            case "tCowLactation/lactationCount": {
                int heifers = 0, bullCalves = 0;
                for (Map<String, Object> c : all("cows", c -> inFarm(c, farm) && s(c, "herdname").equals("犊牛"))) {
                    if (s(c, "sex").equals("公")) bullCalves++;
                    else heifers++;
                }
                return ok(heifers + "," + bullCalves);
            }
            case "tCowCalving/getEarRule":
                return earNumber(farm, first(p, "jsonArray"));
            case "upload/uploadMaterial":
                return upload(path, p, uploads.get("file"));
            default:
                for (String[] spec : SAVES) if (spec[0].equals(path)) return save(spec, farm, p, body);
                return null;
        }
    }

    private Reply login(Map<String, String> p) {
        String id = first(p, "loginid"), pwd = first(p, "pwd");
        if (id.isEmpty() || pwd.isEmpty()) return new Reply(400, "请输入账号和密码", null);
        Map<String, Object> u = find("users", x -> id.equals(s(x, "userloginid")));
        if (u == null || !pwd.equals(s(u, "userpwd"))) return new Reply(401, "账号或密码错误", null);
        u.put("loginTime", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        u.put("logintimes", num(u.get("logintimes")) + 1);
        Map<String, Object> out = new LinkedHashMap<>(u);
        out.remove("userpwd");
        return ok(out);
    }

    /** The stored cow with the day counts that follow from its dates. */
    private static Map<String, Object> view(Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        long age = days(c, "birthDay"), calved = days(c, "calvingdate"), bred = days(c, "breedingdate");
        long checked = days(c, "gestationdate"), dry = days(c, "daymilkdate");
        if (age >= 0) {
            v.put("dayOfCow", String.valueOf(age));
            v.put("monthage", String.valueOf(age / 30));
        }
        boolean bredSinceCalving = bred >= 0 && (calved < 0 || bred < calved);
        boolean pregnant = bredSinceCalving && checked >= 0 && checked <= bred && s(c, "gestationResult").equals("0");
        if (bredSinceCalving) v.put("phts", String.valueOf(bred));
        if (calved >= 0) {
            boolean isDry = dry >= 0 && dry < calved;
            v.put("chts", String.valueOf(calved));
            v.put(isDry ? "gnts" : "mrts", String.valueOf(isDry ? dry : calved));
            v.put("openDays", String.valueOf(pregnant ? calved - bred : calved));
        }
        if (pregnant) {
            LocalDate due = day(s(c, "breedingdate")).plusDays(280);
            v.put("rsts", String.valueOf(bred));
            v.put("predictCalvDate", due.toString());
            v.put("predictDryDate", due.minusDays(60).toString());
        }
        return v;
    }

    private static Map<String, Object> message(Map<String, Object> v) {
        return row("cowNum", s(v, "cownum"), "fdCowId", s(v, "fdCowId"), "sex", s(v, "sex"), "birthDay", s(v, "birthDay"),
                "monthage", s(v, "monthage"), "lactation", s(v, "lactation"), "lactName", s(v, "lactname"),
                "herdName", s(v, "herdname"), "vegName", s(v, "vegname"), "barGroup", s(v, "bargroup"), "bar_group", s(v, "bargroup"),
                "barName", s(v, "barname"), "calvingDate", s(v, "calvingdate"), "breedingDate", s(v, "breedingdate"),
                "gestationDate", s(v, "gestationdate"), "abortionDate", s(v, "abortiondate"), "daymilk_date", s(v, "daymilkdate"),
                "predictCalvDate", s(v, "predictCalvDate"), "predictDryDate", s(v, "predictDryDate"), "pzts", s(v, "phts"),
                "rsts", s(v, "rsts"), "mrts", s(v, "mrts"), "gnts", s(v, "gnts"), "openDay", s(v, "openDays"),
                "photoLeft", s(v, "photoLeft"), "photoMid", s(v, "photoMid"), "photoRight", s(v, "photoRight"));
    }

    private List<Map<String, Object>> milk(Map<String, Object> c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : all("milk", m -> isCow(c, s(m, "fdCowId")))) {
            double total = 0;
            for (String k : new String[]{"milkOne", "milkTwo", "milkThree", "milkFour"}) total += dbl(m.get(k));
            out.add(row("milkingdate", s(m, "milkingdate"), "milkOne", s(m, "milkOne"), "milkTwo", s(m, "milkTwo"),
                    "milkThree", s(m, "milkThree"), "milkFour", s(m, "milkFour"), "milkDay", String.valueOf(Math.round(total * 10) / 10.0),
                    "cowNum", s(c, "cownum"), "fdCattleId", s(c, "fdcattleid")));
        }
        out.sort((a, b) -> s(b, "milkingdate").compareTo(s(a, "milkingdate")));
        return out;
    }

    private Reply workOrders(String farm, String type) {
        if (type.isEmpty()) return new Reply(400, "缺少工单类型", null);
        if (type.equals("0")) {
            Map<String, Object> counts = new LinkedHashMap<>();
            for (int t = 1; t < COUNT_KEYS.length; t++) counts.put(COUNT_KEYS[t], taskCows(farm, List.of(String.valueOf(t))).size());
            counts.put("dfq", all("heats", h -> cow(farm, s(h, "fdCowId")) != null).size());
            counts.put("tqsl", all("cows", c -> inFarm(c, farm) && currentStep(c) != null).size());
            return ok(counts);
        }
        List<String> types = split(type);
        List<Object> flat = new ArrayList<>();
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> c : taskCows(farm, types)) {
            Map<String, Object> v = view(c);
            flat.add(row("cowNum", s(v, "cownum"), "barName", s(v, "barname"), "herdName", s(v, "herdname"),
                    "breedsName", s(v, "vegname"), "lactation", s(v, "lactation")));
            group(groups, c).add(row("cowNum", s(v, "cownum"), "barGroup", s(v, "bargroup"), "barName", s(v, "barname"),
                    "herdName", s(v, "herdname"), "breedsName", s(v, "vegname"), "lactation", s(v, "lactation"),
                    "pc", s(v, "afterBreedingCounts"), "ty", codeName("afterbirth_status", s(v, "afterbirthStatus")),
                    "zcqk", s(v, "zcqk"), "chts", s(v, "chts"), "phts", s(v, "phts")));
        }
        // Postpartum checks (1) and pregnancy checks (4, 5) are listed by barn; the other types flat.
        boolean byBarn = List.of("1", "4", "5").containsAll(types);
        return ok(row("cowList", byBarn ? new ArrayList<>(groups.values()) : flat));
    }

    private List<Map<String, Object>> taskCows(String farm, List<String> types) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : tab("workOrders")) {
            Map<String, Object> c = cow(farm, s(w, "fdCowId"));
            if (c != null && types.contains(s(w, "type")) && !out.contains(c)) out.add(c);
        }
        return out;
    }

    /** Cows in heat waiting for service, by barn. */
    private Reply heats(String farm) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> h : tab("heats")) {
            Map<String, Object> c = cow(farm, s(h, "fdCowId"));
            if (c == null) continue;
            group(groups, c).add(row("wid", s(h, "wid"), "cowNum", s(c, "cownum"), "barGroup", s(c, "bargroup"),
                    "lactation", num(c.get("lactation")), "lactName", s(c, "lactname"), "stepName", s(currentStep(c), "stepName"),
                    "symptomName", codeName("oestrus_symptom", s(h, "oestrusSymptom")),
                    "oestrusDate", s(h, "oestrusDate"), "operateDate", s(h, "operateDate")));
        }
        return ok(new ArrayList<>(groups.values()));
    }

    /** Heats closed without service, with the reason. */
    private Reply notMated(String path, String farm, Map<String, String> p) {
        List<String> wids = split(first(p, "wids"));
        List<Map<String, Object>> closed = all("heats", h -> wids.contains(s(h, "wid")) && cow(farm, s(h, "fdCowId")) != null);
        if (closed.isEmpty()) return new Reply(400, "待配记录不存在", null);
        String reason = first(p, "noMateReason");
        for (Map<String, Object> h : closed) {
            tab("heats").remove(h);
            event(cow(farm, s(h, "fdCowId")), "未配", today(), codeName("no_mating_reason", reason));
            store(path, row("wid", s(h, "wid"), "fdCowId", s(h, "fdCowId"), "noMateReason", reason,
                    "hybridizationF", first(p, "hybridizationF"), "operateDate", today()));
        }
        return ok(null);
    }

    /** The earliest step of a synchronisation programme not yet done, or null. */
    private Map<String, Object> currentStep(Map<String, Object> c) {
        Map<String, Object> best = null;
        for (Map<String, Object> t : tab("tqSteps")) {
            if (!Boolean.TRUE.equals(t.get("done")) && isCow(c, s(t, "fdCowId"))
                    && (best == null || s(t, "stepDate").compareTo(s(best, "stepDate")) < 0)) best = t;
        }
        return best;
    }

    private Reply synchronisation(String farm, List<String> stepNames) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> c : all("cows", c -> inFarm(c, farm))) {
            Map<String, Object> t = currentStep(c);
            if (t == null || !stepNames.isEmpty() && !stepNames.contains(s(t, "stepName"))) continue;
            group(groups, c).add(row("wid", s(t, "wid"), "cowNum", s(c, "cownum"), "barGroup", s(c, "bargroup"),
                    "barName", s(c, "barname"), "lactation", num(c.get("lactation")), "pc", s(c, "afterBreedingCounts"),
                    "planName", s(t, "planName"), "stepName", s(t, "stepName"), "stepDate", s(t, "stepDate")));
        }
        return ok(new ArrayList<>(groups.values()));
    }

    private Reply stepsDone(String path, String farm, List<String> wids) {
        List<Map<String, Object>> steps = all("tqSteps", t -> wids.contains(s(t, "wid")) && !Boolean.TRUE.equals(t.get("done"))
                && cow(farm, s(t, "fdCowId")) != null);
        if (steps.isEmpty()) return new Reply(400, "同期步骤不存在或已完成", null);
        for (Map<String, Object> t : steps) {
            t.put("done", true);
            t.put("doneDate", today());
            event(cow(farm, s(t, "fdCowId")), "同期", today(), s(t, "planName") + " " + s(t, "stepName"));
            store(path, new LinkedHashMap<>(t));
        }
        return ok(null);
    }

    /** The next free calf ear number under the farm's rule, past the cows' and the calves already given. */
    private Reply earNumber(String farm, String calvesJson) {
        Map<String, Object> rule = farm.isEmpty() ? null : find("earRules", r -> inFarm(r, farm));
        if (rule == null) return new Reply(404, "本牧场未设置耳号规则", null);
        List<String> taken = new ArrayList<>();
        for (Map<String, Object> c : tab("cows")) taken.add(s(c, "cownum"));
        try {
            Object calves = calvesJson.isEmpty() ? null : FarmServer.java(JsonParser.parseString(calvesJson));
            if (calves instanceof List) for (Object o : (List<?>) calves) if (o instanceof Map) taken.add(s((Map<?, ?>) o, "calfEarid"));
        } catch (RuntimeException e) {
            return new Reply(400, "犊牛列表格式错误", null);
        }
        String prefix = s(rule, "prefix");
        int width = num(rule.get("width"));
        long max = 0;
        for (String n : taken) {
            if (n.startsWith(prefix) && n.length() == prefix.length() + width && n.substring(prefix.length()).matches("\\d+")) {
                max = Math.max(max, Long.parseLong(n.substring(prefix.length())));
            }
        }
        return ok(prefix + String.format("%0" + width + "d", max + 1));
    }

    private Reply upload(String path, Map<String, String> p, Upload file) {
        if (file == null || file.bytes.length == 0) return new Reply(400, "未收到文件", null);
        String ext = file.name.contains(".") ? file.name.substring(file.name.lastIndexOf('.')) : "";
        String name = "m" + next++ + (ext.matches("\\.[A-Za-z0-9]{1,5}") ? ext : ".jpg");
        files.put(name, file.bytes);
        String url = base + "upload/" + name;
        store(path, row("file", file.name, "url", url, "title", first(p, "title"), "cownum", first(p, "cownum"),
                "fdCattleId", first(p, "fdCattleId")));
        return ok(url);
    }

    /** Stores each record that names a cow of the user's farm; answers the rejected ones with their reason. */
    @SuppressWarnings("unchecked")
    private Reply save(String[] spec, String farm, Map<String, String> p, Map<String, Object> body) {
        Object holder = body.containsKey(spec[1]) ? body.get(spec[1]) : p.get(spec[1]);
        if (holder instanceof String) {
            try {
                holder = FarmServer.java(JsonParser.parseString((String) holder));
            } catch (RuntimeException e) {
                holder = null;
            }
        }
        if (holder instanceof Map) holder = ((Map<String, Object>) holder).get("parameters");
        if (!(holder instanceof List) || ((List<?>) holder).isEmpty()) return new Reply(400, "参数错误：缺少" + spec[1] + ".parameters", null);
        boolean cowFree = spec[4].equals("-"), finishesOrder = p.getOrDefault("gdStyle", "").equals("1");
        List<Object> rejected = new ArrayList<>();
        for (Object o : (List<Object>) holder) {
            Map<String, Object> r = o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
            // The photo update names the cow by its wid alone: the cow is the user's farm's.
            String recordFarm = spec[0].equals("tCowInfo/updatePhotoByWid") ? farm : s(r, "fdCattleId"), key = first(r, "fdCowId", "wid", "cowNum", "cownum");
            Map<String, Object> c = null;
            String why = null;
            if (recordFarm.isEmpty()) why = "缺少牧场编号";
            else if (!farm.isEmpty() && !farm.equals(recordFarm)) why = "不是本牧场的记录";
            else if (!cowFree && key.isEmpty()) why = "缺少牛只编号";
            else if (!cowFree && (c = cow(recordFarm, key)) == null) why = "牛只不存在";
            else why = check(spec[0], r, recordFarm);
            if (why != null) {
                String cowNum = c != null ? s(c, "cownum") : first(r, "cowNum", "cownum");
                rejected.add(row("cowNum", cowNum.isEmpty() ? key : cowNum, "reason", why));
                continue;
            }
            // Kept with the record: the request asked to finish the cow's work order.
            if (finishesOrder) r.put("gdStyle", "1");
            store(spec[0], r);
            if (c == null) continue;
            String date = date(r, spec[3]);
            apply(spec[0], r, c, date);
            String comm = first(r, "comm", "remark", "comms");
            if (spec[2] != null) event(c, spec[2], date, comm.isEmpty() && r.containsKey("bullid") ? s(c, "bullName") : comm);
            if (finishesOrder && !spec[4].isEmpty()) {
                Map<String, Object> done = c;
                List<String> types = split(spec[4]);
                tab("workOrders").removeIf(w -> isCow(done, s(w, "fdCowId")) && types.contains(s(w, "type")));
            }
        }
        return ok(rejected);
    }

    private String check(String path, Map<String, Object> r, String farm) {
        switch (path) {
            case "tCowMating/matingSave":
                return find("bulls", b -> s(b, "bullid").equals(s(r, "bullid"))) == null ? "公牛号不存在" : null;
            case "tCowMoveBar/save":
                return barn(farm, s(r, "turnHut")) == null ? "转入牛舍不存在" : null;
            case "tAmongcowMoveBar/save":
                return barn(farm, s(r, "turnGroup")) == null ? "转入牛舍不存在" : null;
            default:
                return null;
        }
    }

    /** What a stored record changes on its cow. */
    private void apply(String path, Map<String, Object> r, Map<String, Object> c, String date) {
        switch (path) {
            case "tCowMating/matingSave":
                c.put("breedingdate", date);
                c.put("breedingMan", s(r, "breedingMan"));
                c.put("bullName", s(find("bulls", b -> s(b, "bullid").equals(s(r, "bullid"))), "bullNumber"));
                c.put("afterBreedingCounts", String.valueOf(num(c.get("afterBreedingCounts")) + 1));
                c.put("gestationResult", "");
                tab("heats").removeIf(h -> isCow(c, s(h, "fdCowId")));
                break;
            case "tCowOestrus/estrusSave":
                if (find("heats", h -> isCow(c, s(h, "fdCowId"))) == null) {
                    tab("heats").add(row("wid", "H" + next++, "fdCowId", s(c, "wid"), "oestrusDate", date,
                            "oestrusSymptom", s(r, "oestrusSymptom"), "operateDate", today()));
                }
                break;
            case "tCowPregDiagnose/pregFirstUpload":
                c.put("gestationdate", date);
                c.put("gestationResult", s(r, "gestationResult"));
                break;
            case "tCowAbortion/save":
                c.put("abortiondate", date);
                c.put("gestationResult", "");
                break;
            case "tCowDry/save":
                c.put("daymilkdate", date);
                c.put("herdname", "干奶牛");
                c.put("lactname", "干奶");
                move(c, s(r, "toBarGroup"));
                break;
            case "tCowCalving/save":
                calving(r, c, date);
                break;
            case "tCowCalving/updateAfterbirStatu":
                c.put("afterbirthStatus", s(r, "afterbirthStatus"));
                break;
            case "tFeedCalvesWeaned/save":
                move(c, s(r, "toBarGroup"));
                break;
            case "tCowGrowthMeasure/save":
                if (!s(r, "measureStage").isEmpty()) c.put("measureStage", s(r, "measureStage"));
                break;
            case "tCowMoveBar/save":
                move(c, s(r, "turnHut"));
                break;
            case "tAmongcowMoveBar/save":
                move(c, s(r, "turnGroup"));
                break;
            case "tCowInfo/updatePhotoByWid":
                for (String k : new String[]{"photoLeft", "photoMid", "photoRight"}) if (!s(r, k).isEmpty()) c.put(k, s(r, k));
                break;
            default:
                break;
        }
    }

    /** A calving starts a new lactation and enters each calf that has a number as a new cow. */
    @SuppressWarnings("unchecked")
    private void calving(Map<String, Object> r, Map<String, Object> c, String date) {
        c.put("calvingdate", date);
        c.put("lactation", String.valueOf(num(c.get("lactation")) + 1));
        c.put("herdname", "泌乳牛");
        c.put("lactname", "泌乳");
        for (String k : new String[]{"breedingdate", "gestationdate", "gestationResult", "daymilkdate", "bullName"}) c.put(k, "");
        c.put("afterBreedingCounts", "0");
        c.put("afterbirthStatus", s(r, "afterbirthStatus"));
        move(c, s(r, "toBarGroup"));
        if (!(r.get("tCowCalvingChildrenList") instanceof List)) return;
        for (Object o : (List<Object>) r.get("tCowCalvingChildrenList")) {
            if (!(o instanceof Map)) continue;
            Map<String, Object> kid = (Map<String, Object>) o;
            String calfNum = first(kid, "cowNum", "calfEarid");
            if (calfNum.isEmpty() || find("cows", x -> calfNum.equals(s(x, "cownum"))) != null) continue;
            Map<String, Object> calf = row("wid", "C" + calfNum, "fdCowId", "C" + calfNum, "cownum", calfNum,
                    "eartag", s(kid, "calfEarid"), "elecEarTag", "", "fdcattleid", s(c, "fdcattleid"),
                    "sex", num(kid.get("sex")) == 1 ? "公" : "母", "birthDay", date, "lactation", "0", "lactname", "犊牛",
                    "herdname", "犊牛", "vegname", s(c, "vegname"), "moid", s(c, "cownum"), "barname", s(c, "barname"),
                    "bargroup", s(c, "bargroup"), "barGroupWid", s(c, "barGroupWid"));
            move(calf, s(kid, "barGroup"));
            tab("cows").add(calf);
        }
    }

    private void move(Map<String, Object> c, String barWid) {
        Map<String, Object> bar = barn(s(c, "fdcattleid"), barWid);
        if (bar == null) return;
        c.put("barGroupWid", s(bar, "wid"));
        c.put("bargroup", s(bar, "barGroup"));
        c.put("barname", s(bar, "barName"));
    }

    private Map<String, Object> barn(String farm, String wid) {
        return wid.isEmpty() ? null : find("barns", b -> wid.equals(s(b, "wid")) && inFarm(b, farm));
    }

    private void event(Map<String, Object> c, String name, String date, String comm) {
        tab("events").add(row("fdCowId", s(c, "wid"), "fdCattleId", s(c, "fdcattleid"), "eventName", name,
                "eventTime", date, "lactation", num(c.get("lactation")), "comm", comm));
    }

    private void store(String path, Map<String, Object> record) {
        saved.computeIfAbsent(path, k -> new ArrayList<>()).add(record);
    }

    private Map<String, Object> cow(String farm, String key) {
        return key.isEmpty() ? null : find("cows", c -> inFarm(c, farm) && isCow(c, key));
    }

    /** A cow is named by its wid, its fdCowId or its number. */
    private static boolean isCow(Map<String, Object> c, String key) {
        return !key.isEmpty() && (key.equals(s(c, "wid")) || key.equals(s(c, "fdCowId")) || key.equals(s(c, "cownum")));
    }

    private static boolean inFarm(Map<String, Object> row, String farm) {
        return farm.isEmpty() || farm.equals(s(row, "fdcattleid")) || farm.equals(s(row, "fdCattleId"));
    }

    private String codeName(String zdlb, String zdbm) {
        Map<String, Object> code = find("codes", c -> zdlb.equals(s(c, "zdlb")) && zdbm.equals(s(c, "zdbm")));
        return code == null ? zdbm : s(code, "zdmc");
    }

    private static List<Object> group(Map<String, Map<String, Object>> groups, Map<String, Object> c) {
        Map<String, Object> g = groups.computeIfAbsent(s(c, "bargroup"), k -> row("barGroup", k, "barName", s(c, "barname"), "list", new ArrayList<>()));
        @SuppressWarnings("unchecked") List<Object> list = (List<Object>) g.get("list");
        return list;
    }

    private List<Map<String, Object>> tab(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private Map<String, Object> find(String table, Predicate<Map<String, Object>> test) {
        for (Map<String, Object> row : tab(table)) if (test.test(row)) return row;
        return null;
    }

    private List<Map<String, Object>> all(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : tab(table)) if (test.test(row)) out.add(row);
        return out;
    }

    private static Reply ok(Object data) {
        return new Reply(200, "OK", data);
    }

    private static Reply noCow() {
        return new Reply(404, "牛只不存在", null);
    }

    private static Map<String, Object> row(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    static String s(Map<?, ?> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static String first(Map<?, ?> m, String... keys) {
        for (String k : keys) if (!s(m, k).isEmpty()) return s(m, k);
        return "";
    }

    private static List<String> split(String text) {
        List<String> out = new ArrayList<>();
        for (String part : text.split(",")) if (!part.trim().isEmpty()) out.add(part.trim());
        return out;
    }

    private static int num(Object v) {
        return (int) dbl(v);
    }

    private static double dbl(Object v) {
        try {
            return v == null ? 0 : Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    /** The record's own date (first of the given fields, then its operating date), else today. */
    private static String date(Map<String, Object> r, String fields) {
        List<String> keys = split(fields + ",operateDate,operatoDate,operationDate");
        for (String k : keys) if (day(s(r, k)) != null) return day(s(r, k)).toString();
        return today();
    }

    /** A date written yyyy-MM-dd (or with slashes, or with a time after it), or Y年M月D日 as Calving_new writes it. */
    private static LocalDate day(String text) {
        try {
            Matcher ymd = YMD.matcher(text);
            if (ymd.lookingAt()) return LocalDate.of(num(ymd.group(1)), num(ymd.group(2)), num(ymd.group(3)));
            String d = text.replace('/', '-');
            return LocalDate.parse(d.length() > 10 ? d.substring(0, 10) : d);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static long days(Map<String, Object> m, String key) {
        LocalDate d = day(s(m, key));
        return d == null ? -1 : ChronoUnit.DAYS.between(d, LocalDate.now());
    }
}
