/*
 * Records calf milk feedings: calves are entered through CattleScanHelper, which shares testBeans
 * and the adapter, and the user picks a date, a milk amount and a feeder before saving. The cow
 * number autocomplete and the feeder list are read from the local xUtils database that initView
 * opens. submitRecord validates the form, turns the picked feeder name back into its id, builds
 * one lactation model for each entered calf found in the local cow table and posts them as a JSON
 * array through uploadRecords. Clicks pass a SingleClick debounce before onClickBody dispatches
 * them, and onCowFound fills the info panel for a matched cow.
 */
package com.solvelin.newhope.ui.activity.duniu;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.TestListAdapter;

import app.support.PickerUtils;
import app.util.StringUtils;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.aop.SingleClickAspect;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.LactationCountRequest;
import com.solvelin.newhope.http.request.LactationSaveRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.bean.tCowLactationModel;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.ClearEditText;

import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * desc   : 犊牛喂奶记录增加界面
 */
public final class Calffeeding extends MyActivity implements CattleScanHelper.OnCowFoundListener {
   // 数据列表
   @BindView(R.id.recycler)
   RecyclerView mRecyclerView;
   @BindView(R.id.ly_num)
   SettingBar ly_num;
   @BindView(R.id.fly_num)
   SettingBar fly_num;
   @BindView(R.id.cattle_num)
   TextView cattle_num;
   @BindView(R.id.sb_setting_milkq)
   ClearEditText sb_setting_milkq;
   @BindView(R.id.sb_setting_time)
   SettingBar sb_setting_time;
   @BindView(R.id.et_password_forget_cownum)
   AutoCompleteTextView regexEditText;
   @BindView(R.id.btn_login_commit)
   AppCompatTextView btn_login_commit;
   @BindView(R.id.info_layout)
   InfoView info_layout;
   @BindView(R.id.sb_setting_people)
   SettingBar sb_setting_people;
   /**
    * Calves entered in this session; the same list instance is shared with the adapter and
    * CattleScanHelper and is what submitRecord saves.
    */
   List<TestBean> testBeans;
   TestListAdapter adapter;
   /**
    * Null until initView assigns it; loadDropdownData, submitRecord and the scan helper all query
    * through this field.
    */
   org.xutils.DbManager database = null;
   /**
    * Feeder names offered by the people picker, filled from employees whose post column equals
    * "9".
    */
   List<String> employeeNames = new ArrayList<String>();
   @SuppressLint("SimpleDateFormat")
   private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
   List<String> pendingNames = new ArrayList<String>();
   /**
    * Maps employee wid to name; submitRecord searches it by value to turn the picked name back
    * into a wid.
    */
   HashMap<String, String> employeeIds = new HashMap<String, String>();
   MyApplication app;
   TSysMobileUser user;
   // 点击防抖切面的连接点信息
   private static JoinPoint.StaticPart clickStaticPart;
   /**
    * SingleClick annotation of onClick, looked up by reflection on the first click and cached for
    * later ones.
    */
   private static Annotation clickAnnotation;
   /**
    * Shared serializer that turns the lactation model list into JSON for upload.
    */
   private static Gson gson = new Gson();

   static {
      // Builds the static join point description at class load, before any click can reach
      // onClick.
      initStaticParts();
   }

   private static void initStaticParts() {
      org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("Calffeeding.java", Calffeeding.class);
      // Describes onClick's execution signature so that onClick can build a join point for each
      // click with makeJP.
      clickStaticPart = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onClick", "com.solvelin.newhope.ui.activity.duniu.Calffeeding", "android.view.View", "v", "",
                      "void"), 379);
   }
   @Override
   protected int getLayoutId() {
      return R.layout.activity_calffeeding;
   }
   /**
    * Needs database to be assigned already, because loadDropdownData queries it and the scan
    * helper receives it.
    */
   @Override
   protected void initData() {
      // One list instance goes to both the adapter and the scan helper, so calves the helper adds
      // are what the adapter shows and submitRecord reads.
      testBeans = new ArrayList<>();
      adapter = new TestListAdapter(this, testBeans);
      mRecyclerView.setAdapter(adapter);
      adapter.refresh();
      // The feeding date defaults to the current date and can be changed through the date picker.
      sb_setting_time.setRightText(PickerUtils.getCurrentDate());
      loadDropdownData();
      // Gives the helper the list, adapter, commit button, count view, autocomplete field and
      // database, with this activity as the listener that receives matched cows.
      CattleScanHelper.getInstance().setupListeners(
              this,
              adapter,
              testBeans,
              btn_login_commit,
              cattle_num,
              regexEditText,
              database,
              this);
      app = (MyApplication) getApplication();
      // loadRecords reads this user's id and department, and submitRecord builds records only
      // while it is non-null.
      user = app.getCurrentUser();
      loadRecords();
   }
   @Override
   protected void initView() {
      // Flex layout with rows that wrap, so entered calves flow across the screen width.
      CalffeedingLayoutManager layoutManager = new CalffeedingLayoutManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
      mRecyclerView.setLayoutManager(layoutManager);
      // Opens the local database from the application's config; the dropdowns, submitRecord and
      // the scan helper depend on it.
      database = data.db.DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
      // Routes clicks from the feeder picker, the date picker and the save button to onClick.
      setOnClickListener(R.id.sb_setting_people, R.id.sb_setting_time, R.id.calffeeding_save_btn);
      // Fills the feeder bar using the same key string that onClickBody passes to
      // showOptionPicker.
      Util.setSettingBarValue("com.solvelin.newhope.calffeeding_people", sb_setting_people);
   }
   /**
    * 读取下拉框的数据
    */
   public void loadDropdownData() {
      try {
         // Builds an array of every local cow's cownum for the autocomplete; if the query throws,
         // no adapter is set but the employee query below still runs.
         List<CowRecordModel> model = database.findAll(CowRecordModel.class);
         cowNumbers = new String[model.size()];
         for (int i = 0; i < model.size(); i++) {
            cowNumbers[i] = model.get(i).getCownum();
         }
         DropdownAdapter<String> adapter =
                 new DropdownAdapter<>(this, android.R.layout.simple_dropdown_item_1line, cowNumbers);
         regexEditText.setAdapter(adapter);
      } catch (Exception e) {
      }
      try {
         // 获取员工名称
         List<TMobilePubEmployees> employees = database
                 .selector(TMobilePubEmployees.class)
                 .where("post","=","9").findAll();
         // employeeNames only ever grows here, while employeeIds keeps one name per wid.
         for (int i= 0; i<employees.size(); i++) {
            employeeNames.add(employees.get(i).getEname());
            employeeIds.put(employees.get(i).getWid(), employees.get(i).getEname());
         }
      } catch (Exception e){

      }
   }
   /**
    * Reads the form, checks it, builds the lactation records and uploads them; each failed check
    * shows a toast and returns before any upload.
    */
   void submitRecord(){
      List<tCowLactationModel> modelList = new ArrayList<>();
      List<TestBean> list = testBeans;
      String time = sb_setting_time.getRightText().toString();   // 喂奶日期
      String milkq = sb_setting_milkq.getText().toString();         // 奶量
      String employee = sb_setting_people.getRightText().toString();     // 饲养员
      try {
         // 验证 喂奶日期
         if (StringUtils.isEmpty(time)) {
            Calffeeding.this.toast("喂奶日期不能为空");
            return;
         }
         // 验证 奶量
         if (StringUtils.isEmpty(milkq)) {
            Calffeeding.this.toast("奶量不能为空");
            return;
         }
         // 验证 员工
         if (StringUtils.isEmpty(employee)) {
            Calffeeding.this.toast("饲养员不能为空");
            return;
         }

         // 验证员工是否正确
         String employeeNo = "";

         // Reverse lookup by name: if two employees share the picked name, whichever the HashMap
         // yields last wins, and no match leaves employeeNo empty.
         for (Map.Entry<String, String> entry : employeeIds.entrySet()) {
            if (entry.getValue().equals(employee)){
               employeeNo = entry.getKey();
            }
         }

         if (StringUtils.isEmpty(employeeNo.trim())) {
            Calffeeding.this.toast("饲养员错误");
            return;
         }

         // 创建数据模型
         // One record per entered calf, matched by cownum in the local table.
         for (TestBean item : list) {
            // Calves whose tag id has no row in the local cow table are skipped; for example,
            // three entered calves with one unknown tag give two models.
            CowRecordModel cow = database.selector(CowRecordModel.class).where("cownum", "=", item.getTagId()).findFirst();
            if (user != null && cow != null) {
               tCowLactationModel model = new tCowLactationModel();
               // The department comes from the logged-in user, while the cow id, cow number and
               // bar group come from the local cow row.
               model.setFdCattleId(user.getUserdepart());
               model.setFdCowId(cow.getWid());
               model.setCowNum(cow.getCownum());
               model.setBarGroup(cow.getBarGroupWid());
               model.setLactationDate(time);
               // Non-numeric milk input throws here; the catch below prints the trace and shows
               // "保存失败".
               model.setMilk(Double.parseDouble(milkq));
               model.setCowFeeder(employeeNo);
               // Operation time is taken separately as each record is built.
               model.setOperationTime(PickerUtils.getCurrentTime());
               if (user != null)
                  model.setOperator(user.getUserid());
               else
                  model.setOperator("");
               modelList.add(model);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         toast("保存失败");
         return;
      }
      // modelList holds a record for each entered calf found locally, once every check passed
      // and a user exists.
      if (modelList.size() > 0) {
         // The Gson output is parsed again into an org.json JSONArray, because uploadRecords takes
         // a map of JSONArray values.
         String json = gson.toJson(modelList);
         Map<String, JSONArray> map0 = new HashMap<>();
         JSONArray array = null;
         try {
            array = new JSONArray(json);
         } catch (JSONException e1) {
            e1.printStackTrace();
         }
         // All records go under the single key "parameters"; two matched calves give a two-element
         // array there.
         map0.put("parameters", array);
         // user is non-null here, because records are only built when it is.
         uploadRecords(user.getUserid(), "android", map0);
      } else {
         // Reached when no calf was entered, none matched the local cow table, or there is no
         // current user.
         Calffeeding.this.toast("没有符合的牛只");
      }
   }
   // 经过 AspectJ 织入的点击入口：先做防抖判断，再执行原点击逻辑
   @SingleClick
   @Override
   public void onClick(View view) {
      // Builds this click's join point, fetches the SingleClickAspect singleton and the
      // SingleClick annotation, and lets onClickAroundAdvice decide whether the click goes on.
      try {
         JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickStaticPart, this, this, view);
         SingleClickAspect aspect = SingleClickAspect.aspectOf();
         ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
         Annotation annotation = clickAnnotation;
         // Reflection runs only on the first click; after that the cached annotation is reused.
         if (annotation == null) {
            annotation = Calffeeding.class.getDeclaredMethod("onClick", View.class)
                    .getAnnotation(SingleClick.class);
            clickAnnotation = annotation;
         }
         onClickAroundAdvice(this, view, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
      } catch (Throwable throwable) {
         // rethrow lets any throwable, checked or not, leave onClick unchanged.
         throw rethrow(throwable);
      }
   }
   private static final void onClickAroundAdvice(Calffeeding calffeeding, View view, JoinPoint joinPoint,
           SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
      // Takes the last View among the join point's arguments; if there is none, the click is
      // dropped.
      Object[] args = proceedingJoinPoint.getArgs();
      View clickedView = null;
      for (Object arg : args) {
         if (arg instanceof View) {
            clickedView = (View) arg;
         }
      }
      if (clickedView != null) {
         // Example: with value() at 1000 ms and an accepted click on the same view at 5000, a
         // click at 5600 gives 600 < 1000 and is ignored, while a click on another view goes
         // through.
         long timeInMillis = Calendar.getInstance().getTimeInMillis();
         // 同一控件在间隔时间内的重复点击直接忽略
         if (timeInMillis - SingleClickAspect.getLastClickTime(aspect) < singleClick.value()
                 && clickedView.getId() == SingleClickAspect.getLastClickId(aspect)) {
            LogUtils.logDebug("SingleClick", "发生快速点击");
            return;
         }
         // Time and id are recorded only for accepted clicks, so rejected repeats are all measured
         // from the last accepted one.
         SingleClickAspect.setLastClickTime(aspect, timeInMillis);
         SingleClickAspect.setLastClickId(aspect, clickedView.getId());
         onClickBody(calffeeding, view, proceedingJoinPoint);
      }
   }
   private static final void onClickBody(Calffeeding calffeeding, View view, JoinPoint joinPoint) {
      // Dispatches on the clicked view's id; ids without a case do nothing.
      switch (view.getId()) {
         case R.id.sb_setting_time:
            PickerUtils.showDatePicker(calffeeding, calffeeding.sb_setting_time);
            break;
         case R.id.sb_setting_people:
            // The options come from employeeNames, and the picked name lands in sb_setting_people,
            // where submitRecord reads it.
            PickerUtils.showOptionPicker(calffeeding, calffeeding.sb_setting_people, calffeeding.employeeNames, "com.solvelin.newhope.calffeeding_people");
            break;
         case R.id.calffeeding_save_btn:
            calffeeding.submitRecord();
            break;
         default:
            break;
      }
   }
   @Override
   protected void onDestroy() {
      super.onDestroy();
   }
   /**
    * Requests the feeding count for the current user's id and department; FeedingCountCallback
    * handles the response.
    */
   private void loadRecords() {
      // 请求接口
      com.hjq.http.EasyHttp.get(getActivity())
              .api(new LactationCountRequest(user.getUserid(), user.getUserdepart()))
              .request(new FeedingCountCallback(this, this));
   }
   /**
    * 上传喂奶记录
    */
   void uploadRecords(String usercode, String appname, Map<String, JSONArray> map) {
      // 提交记录
      BaseDialog dialog = new WaitDialog.Builder(getActivity())
              .setMessage(getString(R.string.common_upload)).show();
      // The wait dialog is shown before posting and is passed with this activity to
      // SubmitResultCallback.
      com.hjq.http.EasyHttp.post(getActivity())
              .api(new LactationSaveRequest(usercode).setList(map))
              .request(new SubmitResultCallback(this, this, dialog));
   }
   /**
    * Static, so it outlives a single screen and is rebuilt on each loadDropdownData call.
    */
   private static String[] cowNumbers;
   /**
    * Called by the scan helper with the matched cow and the result string, which is shown as the
    * management number row.
    */
   @Override
   public void onCowFound(CowRecordModel model, String result) {
      // 获取 model 对象的值
      String fdcattleid = model.getFdcattleid();
      String fdcowid = model.getFdCowId();
      String wid = model.getWid();
      String cowCode = model.getBargroup();
      String lactation = model.getLactation();
      // Date fields go through Util.formatDate before display.
      String birthDay = Util.formatDate(model.getBirthDay());
      String vegName = model.getVegname();
      String breedingdate = Util.formatDate(model.getBreedingdate());
      String gestationdate = Util.formatDate(model.getGestationdate());
      String abortiondate = Util.formatDate(model.getAbortiondate());
      String calvingdate = Util.formatDate(model.getCalvingdate());
      String daymilkdate = Util.formatDate(model.getDaymilkdate());
      String chts = model.getChts();
      String herdname = model.getHerdname();
      String monthage = model.getMonthage();
      String daycaw = model.getDayOfCow();
      // The panel is shown and cleared before rows are added, so each cow found replaces the
      // details of the previous one.
      info_layout.setVisibility(View.VISIBLE);
      info_layout.removeAllViews();
      info_layout.addRow(
              "管理号:", result, 0.15f,
              "最近配种:", breedingdate);
      info_layout.addRow(
              "牛舍编号:", cowCode,
              "最近妊检:", gestationdate);
      // Herd and parity share one cell, so herd "A" with lactation "2" shows as "A / 2".
      info_layout.addRow(
              "牛群/胎次:", herdname + " / " + lactation,
              "最近干奶:", daymilkdate);
      info_layout.addRow(
              "繁殖状态:", vegName,
              "最近流产:", abortiondate);
      info_layout.addRow(
              "出生日期:", birthDay,
              "最近产犊:", calvingdate);
      // Month age is followed by day age in parentheses, so "3" and "95" show as "3(95)".
      info_layout.addRow(
              "月龄(日龄):", monthage + "(" + daycaw  + ")",
              "产后天数:", chts);
   }

   /**
    * Because of erasure, T is taken as RuntimeException at the call site, so a checked throwable
    * is thrown without wrapping; the return type lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
