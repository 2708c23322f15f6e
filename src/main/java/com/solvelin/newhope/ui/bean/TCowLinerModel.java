/*
 * Holds one scoring record for a cow as a plain mutable bean: text identifiers and bookkeeping
 * fields, two dates, a lactation count and a long run of BigDecimal scores for teats, udder, rump,
 * limbs, hooves and body. It has no logic of its own; values go in through setters and come back
 * unchanged through getters, so whatever fills or reads the record decides every rule. With no
 * constructor declared, the default no-argument one leaves every field null until a setter runs,
 * and nothing here validates, rounds or cross-checks values.
 */
package com.solvelin.newhope.ui.bean;

import java.math.BigDecimal;
import java.util.Date;

//奶牛信息表
public class TCowLinerModel {
    /**
     * Kept as a String; nothing in this class checks that it is set or unique before the record is
     * used.
     */
    private String wid;//主键ID
    /**
     * Stored as plain text; the uniqueness in its label is not checked here, so two records can be
     * given the same value.
     */
    private String fdCowId; //PDA号--全局唯一编码
    /**
     * Kept apart from fdCowId and cowNum; the class ties none of these identifiers to one another.
     */
    private String fdCattleId;//牛号
    private String cowNum;//母牛编号
    /**
     * java.util.Date is mutable and the setter stores the caller's object without copying, so
     * changing that Date afterwards changes this record too; the same holds for calvingDate.
     */
    private Date measureDate;// 测量日期
    /**
     * Unlike measureDate and calvingDate this time is held as text, so its format is whatever the
     * caller supplies, and it cannot be compared as a date without parsing.
     */
    private String operateDate;   // 操作时间
    private String operater; //操作人
    private String appraiser;//评测员
    private String barGroup; //使用车组
    /**
     * Optional like every field here; a null means no calving date was supplied, so any code that
     * reads it must check for null first.
     */
    private Date calvingDate;
    /**
     * A boxed Integer, so an unset value reads back as null; unboxing it, for example int n =
     * getLactation(), throws NullPointerException when it was never set.
     */
    private Integer lactation;

    /**
     * Scores from here on are BigDecimal, so BigDecimal.equals treats 3.0 and 3.00 as different
     * while compareTo treats them as equal; use compareTo when checking a score against a value.
     * Null stands for a score not entered, and no range is enforced.
     */
    private BigDecimal crouchtie; //乳头位置-前乳头位置-拳头
    private BigDecimal backPapillaSite; //乳头位置-后乳头位置
    private BigDecimal frontPapillaSur; //乳头位置-前乳头位置-上下
    private BigDecimal backPapillaSur;  //乳头位置-后乳头位置-上下
    private BigDecimal frontPapillaIncline; //乳头位置-前乳头位置-内外倾
    private BigDecimal backPapillaIncline; //乳头位置-后乳头位置-内外倾
    private BigDecimal frontPapillaLen; //乳头形状-前乳头长度
    private BigDecimal breastDepth; //乳头形状-后乳头长度
    private BigDecimal breastCharacter; // 乳头形状-前乳头形状
    private BigDecimal breastBackwards; //乳头形状-后乳头形状
    private BigDecimal breastForwards;  //乳头形状-位置
    private BigDecimal breastStatus;//乳头形状-瓣不对称
    private BigDecimal breastFeature; //乳头排列-特征
    private BigDecimal breastFeatureFlaw; //乳头排列-特征缺陷
    /**
     * The front and back values below are independent fields; setting one side never touches the
     * other, so a record with both sides filled needs both setters called.
     */
    private BigDecimal frontBreast;//划分情况-前乳头
    private BigDecimal backBreast;//划分情况-后乳头
    private BigDecimal frontBreastFat;//划分情况-肥大
    private BigDecimal backBreastShort;//划分情况-太短
    private BigDecimal frontBreastSticking;//划分情况-粘在一起
    private BigDecimal frontBreastSwell;//划分情况-裂开
    private BigDecimal frontBreastBlind;//划分情况-盲乳头
    /**
     * Shares its label with frontBreastBlind but is a separate value with its own getter and
     * setter.
     */
    private BigDecimal backBreastBlind;//划分情况-盲乳头
    private BigDecimal frontBreastDef;//划分情况-缺陷
    /**
     * Held directly rather than summed from the teat defect fields above; changing those fields
     * does not update it.
     */
    private BigDecimal baskBreastFlawScore;//其他乳头缺陷记分
    private BigDecimal brackBreasHeight;//乳头高
    private BigDecimal brackBreastWidth;//乳头宽
    private BigDecimal frontBreastSho; //前乳头短

    private BigDecimal anusForward; //尻部体尺-肛门前倾度
    private BigDecimal frontHoofOutward; //后肢侧视效-前蹄外对异常
    private BigDecimal faceSlanting;    //后肢侧视效-后肢直立-正常
    private BigDecimal hockBulky; //后肢侧视效-飞节
    /**
     * Stored as its own value, not computed from the part scores; nothing in this class keeps it
     * consistent with them, so changing a part score leaves it as it was.
     */
    private BigDecimal overallGrade; // 总体评语

    /**
     * Measurements such as height and chestBreadth share the BigDecimal type with the defect and
     * shape scores around them; the class does not tell them apart, so units and scale come only
     * from whoever sets them.
     */
    private BigDecimal height;	//体高
    private BigDecimal chestBreadth;	//胸宽
    private BigDecimal bodilyStruc;	//体躯结构-无缺陷
    private BigDecimal concavewaist;	//背腰-弓背凹腰
    private BigDecimal narrowChest;	//窄胸
    private BigDecimal waistUneven;	//尻别---尻部不平
    private BigDecimal buttockAngle;	//尻部体尺-与水平面的夹角
    private BigDecimal hipBack;	//尻部体尺-腰角宽距
    private BigDecimal bone;	//管围
    private BigDecimal tailHeadDent;	//后侧视--尾头侧偏
    private BigDecimal centreLigament;	//中央韧带
    private BigDecimal papillaSite;	//乳头前(后)位置
    private BigDecimal asymmetry;	//乳房-乳房基部不对称
    private BigDecimal breast;	//乳房-乳房形态
    private BigDecimal symmetry;	//乳头对称
    private BigDecimal nippleBackWards;	//后乳头倾斜
    private BigDecimal buttockMinus;	//尻部体尺-尻角宽距
    /**
     * hindLimbTread, hindLimbVision, hindLimbShake and hindLimbStrabismus carry the same label yet
     * are four separate values; writing one leaves the other three unchanged.
     */
    private BigDecimal hindLimbTread;	//后肢侧视
    private BigDecimal hindLimbVision;	//后肢侧视
    private BigDecimal hindLimbShake;	//后肢侧视
    private BigDecimal intercostalNear;	//肋骨
    private BigDecimal hoofPuff;	//蹄骨形状-水肿
    private BigDecimal hoofFlaw;	//蹄骨形状-缺陷
    private BigDecimal hoofDepth;	//蹄骨形状-深度
    private BigDecimal hoofAngle;	//蹄骨形状-角度
    private BigDecimal imbalance;	//侧面视-失衡
    private BigDecimal bodilyDepth;	//体深
    private BigDecimal weak;	//肢蹄-虚弱
    private BigDecimal hindLimbStrabismus;	//后肢侧视
    /**
     * One of three tail-head values together with tailHeadDent and tailHeadFront; each is stored
     * on its own.
     */
    private BigDecimal tailHeadTail;	//后侧视尾头侧偏
    private BigDecimal trunk;	//躯干
    private BigDecimal ribMerge;	//肋骨开张
    private BigDecimal cornerAngle;	//尻部体尺-髋关节角
    private BigDecimal buttockWide; //尻宽
    private BigDecimal tooSlender;	//体躯-过瘦
    private BigDecimal buttock;	//尻部体尺-臀部肌肉丰满度
    private BigDecimal shoulderspeak;	//背腰-溜肩
    /**
     * Unlabeled in the declarations; like the others it starts null and accepts any BigDecimal,
     * including null.
     */
    private BigDecimal forepart;
    private BigDecimal lrSymmetry;	// 乳房-左右对称

    private BigDecimal hoof;	//蹄质
    /**
     * Independent from bodilyStruc declared earlier; both can hold any values at the same time.
     */
    private BigDecimal bodilyFlaw;	//体躯结构缺陷
    private BigDecimal waistStrength;	//腰部力量
    private BigDecimal tailHeadFront;	//前侧视-尾头侧偏
    private BigDecimal handUnsatisfactory;	//后侧视-手法不满意
    private BigDecimal lactationSysFlaw;	//乳腺系统缺陷

    /**
     * Held separately from lactationSysFlaw and from the individual udder and teat scores; no
     * method here derives it from them.
     */
    private BigDecimal lactationSystem;	//乳腺系统评分
    private BigDecimal tailTip;	//牛毛---尾尖

	/**
	 * Accessors are listed in alphabetical order of property name rather than declaration order,
	 * so a new field's pair goes in by name; each getter returns the stored reference and each
	 * setter overwrites it with no check, null included.
	 */
	public BigDecimal getAnusForward() {
		return anusForward;
	}
	public void setAnusForward(BigDecimal anusForward) {
		this.anusForward = anusForward;
	}
	public String getAppraiser() {
		return appraiser;
	}
	public void setAppraiser(String appraiser) {
		this.appraiser = appraiser;
	}
	public BigDecimal getAsymmetry() {
		return asymmetry;
	}
	public void setAsymmetry(BigDecimal asymmetry) {
		this.asymmetry = asymmetry;
	}
	public BigDecimal getBackBreast() {
		return backBreast;
	}
	public void setBackBreast(BigDecimal backBreast) {
		this.backBreast = backBreast;
	}
	public BigDecimal getBackBreastBlind() {
		return backBreastBlind;
	}
	public void setBackBreastBlind(BigDecimal backBreastBlind) {
		this.backBreastBlind = backBreastBlind;
	}
	public BigDecimal getBackBreastShort() {
		return backBreastShort;
	}
	public void setBackBreastShort(BigDecimal backBreastShort) {
		this.backBreastShort = backBreastShort;
	}
	public BigDecimal getBackPapillaIncline() {
		return backPapillaIncline;
	}
	public void setBackPapillaIncline(BigDecimal backPapillaIncline) {
		this.backPapillaIncline = backPapillaIncline;
	}
	public BigDecimal getBackPapillaSite() {
		return backPapillaSite;
	}
	public void setBackPapillaSite(BigDecimal backPapillaSite) {
		this.backPapillaSite = backPapillaSite;
	}
	public BigDecimal getBackPapillaSur() {
		return backPapillaSur;
	}
	public void setBackPapillaSur(BigDecimal backPapillaSur) {
		this.backPapillaSur = backPapillaSur;
	}
	public String getBarGroup() {
		return barGroup;
	}
	public void setBarGroup(String barGroup) {
		this.barGroup = barGroup;
	}
	public BigDecimal getBaskBreastFlawScore() {
		return baskBreastFlawScore;
	}
	public void setBaskBreastFlawScore(BigDecimal baskBreastFlawScore) {
		this.baskBreastFlawScore = baskBreastFlawScore;
	}
	public BigDecimal getBodilyDepth() {
		return bodilyDepth;
	}
	public void setBodilyDepth(BigDecimal bodilyDepth) {
		this.bodilyDepth = bodilyDepth;
	}
	public BigDecimal getBodilyFlaw() {
		return bodilyFlaw;
	}
	public void setBodilyFlaw(BigDecimal bodilyFlaw) {
		this.bodilyFlaw = bodilyFlaw;
	}
	public BigDecimal getBodilyStruc() {
		return bodilyStruc;
	}
	public void setBodilyStruc(BigDecimal bodilyStruc) {
		this.bodilyStruc = bodilyStruc;
	}
	public BigDecimal getBone() {
		return bone;
	}
	public void setBone(BigDecimal bone) {
		this.bone = bone;
	}
	public BigDecimal getBrackBreasHeight() {
		return brackBreasHeight;
	}
	public void setBrackBreasHeight(BigDecimal brackBreasHeight) {
		this.brackBreasHeight = brackBreasHeight;
	}
	public BigDecimal getBrackBreastWidth() {
		return brackBreastWidth;
	}
	public void setBrackBreastWidth(BigDecimal brackBreastWidth) {
		this.brackBreastWidth = brackBreastWidth;
	}
	public BigDecimal getBreast() {
		return breast;
	}
	public void setBreast(BigDecimal breast) {
		this.breast = breast;
	}
	public BigDecimal getBreastBackwards() {
		return breastBackwards;
	}
	public void setBreastBackwards(BigDecimal breastBackwards) {
		this.breastBackwards = breastBackwards;
	}
	public BigDecimal getBreastCharacter() {
		return breastCharacter;
	}
	public void setBreastCharacter(BigDecimal breastCharacter) {
		this.breastCharacter = breastCharacter;
	}
	public BigDecimal getBreastDepth() {
		return breastDepth;
	}
	public void setBreastDepth(BigDecimal breastDepth) {
		this.breastDepth = breastDepth;
	}
	public BigDecimal getBreastFeature() {
		return breastFeature;
	}
	public void setBreastFeature(BigDecimal breastFeature) {
		this.breastFeature = breastFeature;
	}
	public BigDecimal getBreastFeatureFlaw() {
		return breastFeatureFlaw;
	}
	public void setBreastFeatureFlaw(BigDecimal breastFeatureFlaw) {
		this.breastFeatureFlaw = breastFeatureFlaw;
	}
	public BigDecimal getBreastForwards() {
		return breastForwards;
	}
	public void setBreastForwards(BigDecimal breastForwards) {
		this.breastForwards = breastForwards;
	}
	public BigDecimal getBreastStatus() {
		return breastStatus;
	}
	public void setBreastStatus(BigDecimal breastStatus) {
		this.breastStatus = breastStatus;
	}
	public BigDecimal getButtock() {
		return buttock;
	}
	public void setButtock(BigDecimal buttock) {
		this.buttock = buttock;
	}
	public BigDecimal getButtockAngle() {
		return buttockAngle;
	}
	public void setButtockAngle(BigDecimal buttockAngle) {
		this.buttockAngle = buttockAngle;
	}
	public BigDecimal getButtockMinus() {
		return buttockMinus;
	}
	public void setButtockMinus(BigDecimal buttockMinus) {
		this.buttockMinus = buttockMinus;
	}
	public BigDecimal getButtockWide() {
		return buttockWide;
	}
	public void setButtockWide(BigDecimal buttockWide) {
		this.buttockWide = buttockWide;
	}
	/**
	 * Returns the stored Date itself, so a caller that mutates the result also changes this
	 * record.
	 */
	public Date getCalvingDate() {
		return calvingDate;
	}
	public void setCalvingDate(Date calvingDate) {
		this.calvingDate = calvingDate;
	}
	public BigDecimal getCentreLigament() {
		return centreLigament;
	}
	public void setCentreLigament(BigDecimal centreLigament) {
		this.centreLigament = centreLigament;
	}
	public BigDecimal getChestBreadth() {
		return chestBreadth;
	}
	public void setChestBreadth(BigDecimal chestBreadth) {
		this.chestBreadth = chestBreadth;
	}
	public BigDecimal getConcavewaist() {
		return concavewaist;
	}
	public void setConcavewaist(BigDecimal concavewaist) {
		this.concavewaist = concavewaist;
	}
	public BigDecimal getCornerAngle() {
		return cornerAngle;
	}
	public void setCornerAngle(BigDecimal cornerAngle) {
		this.cornerAngle = cornerAngle;
	}
	public String getCowNum() {
		return cowNum;
	}
	public void setCowNum(String cowNum) {
		this.cowNum = cowNum;
	}
	public BigDecimal getCrouchtie() {
		return crouchtie;
	}
	public void setCrouchtie(BigDecimal crouchtie) {
		this.crouchtie = crouchtie;
	}
	public BigDecimal getFaceSlanting() {
		return faceSlanting;
	}
	public void setFaceSlanting(BigDecimal faceSlanting) {
		this.faceSlanting = faceSlanting;
	}
	public String getFdCattleId() {
		return fdCattleId;
	}
	public void setFdCattleId(String fdCattleId) {
		this.fdCattleId = fdCattleId;
	}
	public String getFdCowId() {
		return fdCowId;
	}
	public void setFdCowId(String fdCowId) {
		this.fdCowId = fdCowId;
	}
	public BigDecimal getForepart() {
		return forepart;
	}
	public void setForepart(BigDecimal forepart) {
		this.forepart = forepart;
	}
	public BigDecimal getFrontBreast() {
		return frontBreast;
	}
	public void setFrontBreast(BigDecimal frontBreast) {
		this.frontBreast = frontBreast;
	}
	public BigDecimal getFrontBreastBlind() {
		return frontBreastBlind;
	}
	public void setFrontBreastBlind(BigDecimal frontBreastBlind) {
		this.frontBreastBlind = frontBreastBlind;
	}
	public BigDecimal getFrontBreastDef() {
		return frontBreastDef;
	}
	public void setFrontBreastDef(BigDecimal frontBreastDef) {
		this.frontBreastDef = frontBreastDef;
	}
	public BigDecimal getFrontBreastFat() {
		return frontBreastFat;
	}
	public void setFrontBreastFat(BigDecimal frontBreastFat) {
		this.frontBreastFat = frontBreastFat;
	}
	public BigDecimal getFrontBreastSho() {
		return frontBreastSho;
	}
	public void setFrontBreastSho(BigDecimal frontBreastSho) {
		this.frontBreastSho = frontBreastSho;
	}
	public BigDecimal getFrontBreastSticking() {
		return frontBreastSticking;
	}
	public void setFrontBreastSticking(BigDecimal frontBreastSticking) {
		this.frontBreastSticking = frontBreastSticking;
	}
	public BigDecimal getFrontBreastSwell() {
		return frontBreastSwell;
	}
	public void setFrontBreastSwell(BigDecimal frontBreastSwell) {
		this.frontBreastSwell = frontBreastSwell;
	}
	public BigDecimal getFrontHoofOutward() {
		return frontHoofOutward;
	}
	public void setFrontHoofOutward(BigDecimal frontHoofOutward) {
		this.frontHoofOutward = frontHoofOutward;
	}
	public BigDecimal getFrontPapillaIncline() {
		return frontPapillaIncline;
	}
	public void setFrontPapillaIncline(BigDecimal frontPapillaIncline) {
		this.frontPapillaIncline = frontPapillaIncline;
	}
	public BigDecimal getFrontPapillaLen() {
		return frontPapillaLen;
	}
	public void setFrontPapillaLen(BigDecimal frontPapillaLen) {
		this.frontPapillaLen = frontPapillaLen;
	}
	public BigDecimal getFrontPapillaSur() {
		return frontPapillaSur;
	}
	public void setFrontPapillaSur(BigDecimal frontPapillaSur) {
		this.frontPapillaSur = frontPapillaSur;
	}
	public BigDecimal getHandUnsatisfactory() {
		return handUnsatisfactory;
	}
	public void setHandUnsatisfactory(BigDecimal handUnsatisfactory) {
		this.handUnsatisfactory = handUnsatisfactory;
	}
	public BigDecimal getHeight() {
		return height;
	}
	public void setHeight(BigDecimal height) {
		this.height = height;
	}
	public BigDecimal getHindLimbShake() {
		return hindLimbShake;
	}
	public void setHindLimbShake(BigDecimal hindLimbShake) {
		this.hindLimbShake = hindLimbShake;
	}
	public BigDecimal getHindLimbStrabismus() {
		return hindLimbStrabismus;
	}
	public void setHindLimbStrabismus(BigDecimal hindLimbStrabismus) {
		this.hindLimbStrabismus = hindLimbStrabismus;
	}
	public BigDecimal getHindLimbTread() {
		return hindLimbTread;
	}
	public void setHindLimbTread(BigDecimal hindLimbTread) {
		this.hindLimbTread = hindLimbTread;
	}
	public BigDecimal getHindLimbVision() {
		return hindLimbVision;
	}
	public void setHindLimbVision(BigDecimal hindLimbVision) {
		this.hindLimbVision = hindLimbVision;
	}
	public BigDecimal getHipBack() {
		return hipBack;
	}
	public void setHipBack(BigDecimal hipBack) {
		this.hipBack = hipBack;
	}
	public BigDecimal getHockBulky() {
		return hockBulky;
	}
	public void setHockBulky(BigDecimal hockBulky) {
		this.hockBulky = hockBulky;
	}
	public BigDecimal getHoof() {
		return hoof;
	}
	public void setHoof(BigDecimal hoof) {
		this.hoof = hoof;
	}
	public BigDecimal getHoofAngle() {
		return hoofAngle;
	}
	public void setHoofAngle(BigDecimal hoofAngle) {
		this.hoofAngle = hoofAngle;
	}
	public BigDecimal getHoofDepth() {
		return hoofDepth;
	}
	public void setHoofDepth(BigDecimal hoofDepth) {
		this.hoofDepth = hoofDepth;
	}
	public BigDecimal getHoofFlaw() {
		return hoofFlaw;
	}
	public void setHoofFlaw(BigDecimal hoofFlaw) {
		this.hoofFlaw = hoofFlaw;
	}
	public BigDecimal getHoofPuff() {
		return hoofPuff;
	}
	public void setHoofPuff(BigDecimal hoofPuff) {
		this.hoofPuff = hoofPuff;
	}
	public BigDecimal getImbalance() {
		return imbalance;
	}
	public void setImbalance(BigDecimal imbalance) {
		this.imbalance = imbalance;
	}
	public BigDecimal getIntercostalNear() {
		return intercostalNear;
	}
	public void setIntercostalNear(BigDecimal intercostalNear) {
		this.intercostalNear = intercostalNear;
	}
	/**
	 * Returns the boxed value as stored; null comes back when no lactation was set.
	 */
	public Integer getLactation() {
		return lactation;
	}
	public void setLactation(Integer lactation) {
		this.lactation = lactation;
	}
	public BigDecimal getLactationSysFlaw() {
		return lactationSysFlaw;
	}
	public void setLactationSysFlaw(BigDecimal lactationSysFlaw) {
		this.lactationSysFlaw = lactationSysFlaw;
	}
	public BigDecimal getLactationSystem() {
		return lactationSystem;
	}
	public void setLactationSystem(BigDecimal lactationSystem) {
		this.lactationSystem = lactationSystem;
	}
	public BigDecimal getLrSymmetry() {
		return lrSymmetry;
	}
	public void setLrSymmetry(BigDecimal lrSymmetry) {
		this.lrSymmetry = lrSymmetry;
	}
	public Date getMeasureDate() {
		return measureDate;
	}
	/**
	 * Takes the caller's Date as it is; passing null clears the date.
	 */
	public void setMeasureDate(Date measureDate) {
		this.measureDate = measureDate;
	}
	public BigDecimal getNarrowChest() {
		return narrowChest;
	}
	public void setNarrowChest(BigDecimal narrowChest) {
		this.narrowChest = narrowChest;
	}
	public BigDecimal getNippleBackWards() {
		return nippleBackWards;
	}
	public void setNippleBackWards(BigDecimal nippleBackWards) {
		this.nippleBackWards = nippleBackWards;
	}
	/**
	 * Returns the text exactly as set; no parsing or formatting happens here.
	 */
	public String getOperateDate() {
		return operateDate;
	}
	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}
	public String getOperater() {
		return operater;
	}
	public void setOperater(String operater) {
		this.operater = operater;
	}
	public BigDecimal getOverallGrade() {
		return overallGrade;
	}
	public void setOverallGrade(BigDecimal overallGrade) {
		// The scale is kept as given, so a grade set as 85 and one set as 85.0 read back unequal
		// under equals but equal under compareTo.
		this.overallGrade = overallGrade;
	}
	public BigDecimal getPapillaSite() {
		return papillaSite;
	}
	public void setPapillaSite(BigDecimal papillaSite) {
		this.papillaSite = papillaSite;
	}
	public BigDecimal getRibMerge() {
		return ribMerge;
	}
	public void setRibMerge(BigDecimal ribMerge) {
		this.ribMerge = ribMerge;
	}
	public BigDecimal getShoulderspeak() {
		return shoulderspeak;
	}
	public void setShoulderspeak(BigDecimal shoulderspeak) {
		this.shoulderspeak = shoulderspeak;
	}
	public BigDecimal getSymmetry() {
		return symmetry;
	}
	public void setSymmetry(BigDecimal symmetry) {
		this.symmetry = symmetry;
	}
	public BigDecimal getTailHeadDent() {
		return tailHeadDent;
	}
	public void setTailHeadDent(BigDecimal tailHeadDent) {
		this.tailHeadDent = tailHeadDent;
	}
	public BigDecimal getTailHeadFront() {
		return tailHeadFront;
	}
	public void setTailHeadFront(BigDecimal tailHeadFront) {
		this.tailHeadFront = tailHeadFront;
	}
	public BigDecimal getTailHeadTail() {
		return tailHeadTail;
	}
	public void setTailHeadTail(BigDecimal tailHeadTail) {
		this.tailHeadTail = tailHeadTail;
	}
	public BigDecimal getTailTip() {
		return tailTip;
	}
	public void setTailTip(BigDecimal tailTip) {
		this.tailTip = tailTip;
	}
	public BigDecimal getTooSlender() {
		return tooSlender;
	}
	public void setTooSlender(BigDecimal tooSlender) {
		this.tooSlender = tooSlender;
	}
	public BigDecimal getTrunk() {
		return trunk;
	}
	public void setTrunk(BigDecimal trunk) {
		this.trunk = trunk;
	}
	public BigDecimal getWaistStrength() {
		return waistStrength;
	}
	public void setWaistStrength(BigDecimal waistStrength) {
		this.waistStrength = waistStrength;
	}
	public BigDecimal getWaistUneven() {
		return waistUneven;
	}
	public void setWaistUneven(BigDecimal waistUneven) {
		this.waistUneven = waistUneven;
	}
	public BigDecimal getWeak() {
		return weak;
	}
	public void setWeak(BigDecimal weak) {
		this.weak = weak;
	}
	/**
	 * The key comes back exactly as set; a record built with the no-argument constructor and never
	 * given a key returns null here.
	 */
	public String getWid() {
		return wid;
	}
	/**
	 * Replaces the key with no check; passing null clears it.
	 */
	public void setWid(String wid) {
		this.wid = wid;
	}
}
