package com.solvelin.newhope.other;

import java.util.Map;

/**
 * Report title → tail of the report page's URL under mobileReport/, to which the caller appends
 * the user's login id. Each page is named by its report's key (the suffix of its baobiaoicon_
 * drawable). "环控" has its own address and no entry here.
 */
public final class MapUtils {

    /** Title and page key, in pairs, in the order of the report list. */
    private static final String[] REPORTS = {
            "牛群结构", "nqjg", "产犊预测", "cdyc", "历史牛群结构", "lsnqjg", "牛舍密度", "nsmd",
            "指标月报", "zbyb", "牛场总体情况", "ncztqk", "个体产奶分析", "gtcnfx", "奶量环比日报", "nlhbrb",
            "产奶趋势", "cnqx", "各舍昨日奶量", "gszrnl", "奶量对比分析", "nldbfx", "产奶技术指标", "cnjszb",
            "牛只泌乳曲线", "nzmrqx", "产奶列表分析", "cnlbfx", "月度产奶汇总", "ydcnhz", "胎次产奶量", "tccnl",
            "离场分类统计", "fltj", "牛群动态", "nqdt", "投料监控", "tljk", "投料均匀度", "tljyd",
            "员工绩效月报", "ygjxyb", "日粮采食分析", "rlcsfx", "日粮执行度月报", "rlzxdyb", "饲料使用月报", "slsyyb",
            "司机违规分析", "sjwgfx", "成本效率分析", "cbxlfx", "21天怀孕率", "hyl", "发情揭发", "cgl",
            "情期受胎率", "stl", "妊检及时性", "rjfx", "牛群空怀表", "khqkb", "接产成活率", "chl",
            "年度产犊汇总", "ndcdhz", "配次分布", "pcfb", "精液报告", "jybg", "空怀成母牛汇总", "khcmnhz",
            "繁殖线路", "fzxl", "受胎率汇总", "stlhz", "疾病记录", "jbjl", "疾病发病率", "jbfbl",
            "存栏疾病", "cljbfx", "疾病预警", "jbyj", "乳房发病分布", "fabqkfb", "乳房炎感染分类", "rfy",
            "尿素氮分析", "ndsfx", "关键参数变化预警", "gjcs", "月度指标跟踪", "ydzbgz"
    };

    private MapUtils() {
    }

    /** Puts every report's page tail into pageUrls and returns it. */
    public static Map<String, String> fillReportUrls(Map<String, String> pageUrls) {
        // Walks the array in title and key pairs, so its length must stay even or REPORTS[i + 1]
        // throws. For example, 牛群结构 maps to "nqjg.action?userloginId=". A title already in the map
        // is overwritten; other entries are kept.
        for (int i = 0; i < REPORTS.length; i += 2) {
            pageUrls.put(REPORTS[i], REPORTS[i + 1] + ".action?userloginId=");
        }
        return pageUrls;
    }
}
