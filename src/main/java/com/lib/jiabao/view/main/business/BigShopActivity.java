/*
 * Collects contact, community, address, visiting time and bulky-item details for a door-to-door
 * pickup appointment, then submits them as one signed bulk request. Item rows and totals are
 * rebuilt in onStart from JSON intent extras. The raw item JSON and the community id and name live
 * in the shared BigShopSaveBean singleton, which onNewIntent and onActivityResult update and
 * putBigUpDateSuccess resets. Visiting days arrive through updateBigShopList and feed the
 * two-column picker in setTimeChoose. changeColor and onReceiveMsg enable the submit button only
 * when six fields are filled, and onClick validates again before requestBigShopUpdataServer builds
 * the request parameters and its signature.
 */
package com.lib.jiabao.view.main.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lanlatro.httplib.model.AddBigAllDataBean;
import com.lanlatro.httplib.model.AddBigShopBean;
import com.lanlatro.httplib.model.BigShopBean;
import com.lanlatro.httplib.model.BigShopSaveBean;
import com.lanlatro.httplib.model.BulkSubscribeBean;
import com.lanlatro.httplib.utils.ArouterUrl;
import com.lanlatro.httplib.utils.ArouterUtil;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lanlatro.httplib.utils.SpEditor;
import com.infrastructure.ui.TitleBar;
import com.infrastructure.utils.StringHelper;
import com.infrastructure.utils.SystemUtils;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.engine.NetworkConfig;
import com.lib.jiabao.event.AppointmentTextEvent;
import com.lib.jiabao.listener.AppointmentTextListener;
import com.lib.jiabao.presenter.main.business.BigShopPresenter;
import com.lib.jiabao.ui.YiRecyclerView;
import com.lib.jiabao.util.LogManager;
import com.lib.jiabao.util.MD5Tool;
import com.lib.jiabao.util.MyMultipleText;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.base.BaseActivity;
import com.lib.jiabao.view.common.ActivityManger;
import com.lib.jiabao.view.login.view.LoginActivity;
import com.lib.jiabao.view.main.mine.MyHousingEstateActivity;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotation attaches BigShopPresenter; initData and requestBigShopUpdataServer reach it
 * through getPresenter() for their network calls.
 */
@RequiresPresenter(BigShopPresenter.class)
public class BigShopActivity extends BaseActivity<BigShopPresenter> implements View.OnClickListener {

    private final static String TAG = "BigShopActivity";

    @BindView(R.id.big_linkman)
    MyMultipleText bigLinkman;
    @BindView(R.id.big_phone)
    MyMultipleText bigPhone;
    @BindView(R.id.big_address)
    MyMultipleText bigAddress;
    @BindView(R.id.big_time)
    MyMultipleText bigTime;
    @BindView(R.id.big_type)
    MyMultipleText bigType;
    @BindView(R.id.big_housing)
    MyMultipleText bigHousing;
    @BindView(R.id.big_remark)
    MyMultipleText bigRemark;
    @BindView(R.id.big_updata)
    TextView bigUpData;
    @BindView(R.id.big_shop_ll)
    LinearLayout bigShopLl;
    @BindView(R.id.big_shop_line)
    View bigShopLine;
    @BindView(R.id.big_shop_all_price)
    TextView bigShopAllPrice;
    @BindView(R.id.big_titlebar)
    TitleBar bigTitlebar;
    @BindView(R.id.tv_scrap_total_price)
    TextView tvScrapTotalPrice;
    @BindView(R.id.btn_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    /**
     * Inner edit fields taken from the MyMultipleText rows in initData, so that text-change
     * listeners can be attached to them directly.
     */
    private EditText bigLinkmanEt;
    private EditText bigPhoneEt;
    private TextView bigHousingTv;
    private EditText bigAddressEt;
    /**
     * Raw JSON array of the selected items; onStart also copies it into BigShopSaveBean.json, and
     * that copy is the one the submit path reads.
     */
    private String add_big_data;
    /**
     * Community id and name most recently chosen, from onNewIntent or from the community picker
     * result.
     */
    private String id;
    private String name;

    /**
     * Read in onStart and passed back unchanged to AddBigShopActivity when the type row is tapped.
     */
    private ArrayList<AddBigAllDataBean> mLargeWasteList;
    /**
     * Running total of quantity × price, reset to zero and recomputed each time onStart finds item
     * rows.
     */
    private double allPrice = 0;
    /**
     * Visiting days with their periods; stays empty until updateBigShopList runs, and
     * setTimeChoose refuses to open while it is empty.
     */
    public List<BigShopBean.DataBean> dataList = new ArrayList<>();
    public List<String> oneList = new ArrayList<>();
    /**
     * Rebuilt from add_big_data on every onStart and cleared first, so repeated starts don't
     * duplicate entries.
     */
    private ArrayList<AddBigShopBean> recordList = new ArrayList<>();
    private int allNumber = 0;
    /**
     * Each entry is one {...} object cut from the saved item JSON and sent as category[i].
     */
    public ArrayList<String> subList = new ArrayList<>(); // 封装用户生成的上门预约单的参数值
    public YiRecyclerView timeOne;
    public YiRecyclerView timeTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_shop);
        // Views must be bound before initData touches them; isCookie runs last because it may
        // close every activity and jump to login.
        unbinder = ButterKnife.bind(this);
        initData();
        initOnClick();
        isCookie();
    }

    /**
     * Runs on the main thread for each AppointmentTextEvent and applies the same six-field rule as
     * changeColor, so the button state follows typing as well as picker results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(AppointmentTextEvent event) {
        String linkman = bigLinkman.getRightEtText();
        String phone = bigPhone.getRightEtText();
        String address = bigAddress.getRightEtText();
        String time = bigTime.getRightText();
        String type = bigType.getRightText();
        String housing = bigHousing.getRightText();

        if (!TextUtils.isEmpty(linkman) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address)
                && !TextUtils.isEmpty(time) && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(housing)) {
            bigUpData.setBackgroundResource(R.drawable.updata_dark); //深色背景
            tvSubmit.setEnabled(true);
        } else {
            bigUpData.setBackgroundResource(R.drawable.unable_check_btn_bg); //浅色背景
            tvSubmit.setEnabled(false);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        String districtCode = HAccountManager.sharedInstance().getDistrict_code();
        // The notice is shown only for this one district code; nothing here hides it, so for other
        // codes it keeps the layout's own visibility.
        if (districtCode.equals("330105000000")) {
            tvNotice.setVisibility(View.VISIBLE);
        }
        bigLinkmanEt = bigLinkman.getRightEt();
        bigPhoneEt = bigPhone.getRightEt();
        bigHousingTv = bigHousing.getRightTv();
        bigAddressEt = bigAddress.getRightEt();

        // Only the three typed fields get listeners; time, type and community are set in code, and
        // those paths call changeColor themselves.
        bigLinkmanEt.addTextChangedListener(new AppointmentTextListener());
        bigPhoneEt.addTextChangedListener(new AppointmentTextListener());
        bigAddressEt.addTextChangedListener(new AppointmentTextListener());

        bigTitlebar.setTitle(R.string.big_visit);
        bigTitlebar.setLeftText("");
        bigTitlebar.getLeftText().setVisibility(View.VISIBLE);
        bigTitlebar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String userName = HAccountManager.sharedInstance().getNickname();
        // Prefill only when the account value passes checkString; otherwise the user must type it.
        if (StringHelper.checkString(userName)) {
            bigLinkman.setRightText(userName);
        }

        String phone = HAccountManager.sharedInstance().getPhone();
        if (StringHelper.checkString(phone)) {
            bigPhone.setRightText(phone);
        }

        //获取服务器端的预约时间列表
        getPresenter().getVisitingPeriodList();
    }

    /**
     * 非空校验基本信息
     */
    private void checkInput() {
        // The checks run in order and only the first one that fails shows a toast; the method
        // returns nothing, so it can report a problem but cannot stop a caller.
        if (TextUtils.isEmpty(bigLinkman.getRightEtText())) {
            SystemUtils.ToastUtils("联系人不能为空");
        } else if (TextUtils.isEmpty(bigPhone.getRightEtText())) {
            SystemUtils.ToastUtils("联系电话不能为空");
        } else if (TextUtils.isEmpty(bigHousing.getRightEtText())) {
            SystemUtils.ToastUtils("小区不能为空");
        } else if (TextUtils.isEmpty(bigAddress.getRightEtText())) {
            SystemUtils.ToastUtils("详细地址不能为空");
        } else if (TextUtils.isEmpty(bigTime.getRightText())) {
            SystemUtils.ToastUtils("上门时间不能为空");
        } else if (TextUtils.isEmpty(bigType.getRightEtText())) {
            SystemUtils.ToastUtils("大件类型不能为空");
        } else if (TextUtils.isEmpty(bigPhone.getRightText().trim())) {
            SystemUtils.ToastUtils("联系电话不能为空");
        } else if (bigPhone.getRightEtText().length() < 11) {
            SystemUtils.ToastUtils("请输入正确手机号");
        }
    }

    /**
     * 将预约时间放入集合中
     */
    public void updateBigShopList(BigShopBean bean) {
        // Clearing before addAll makes a repeated response replace the days rather than append to
        // them.
        dataList.clear();
        dataList.addAll(bean.getData());
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Runs on every start, including a return from AddBigShopActivity, so all item state
            // is rebuilt from the current intent.
            recordList.clear();
            Intent bigTransaction = getIntent();
            mLargeWasteList = bigTransaction.getParcelableArrayListExtra("largeWasteList");
            add_big_data = bigTransaction.getStringExtra("add_big_data");
            String add_data = getIntent().getStringExtra("add_data");
            getIntent().getBooleanExtra("isCome", false);
            LogManager.getLogger().e("add_big_data:%s", add_big_data);
            LogManager.getLogger().e("add_data:%s", add_data);
            if (!TextUtils.isEmpty(add_big_data)) {
                // The raw JSON goes on the singleton because requestBigShopUpdataServer reads the
                // items from BigShopSaveBean.json, not from recordList.
                BigShopSaveBean bigData = BigShopSaveBean.getInstance();
                bigData.json = add_big_data;
                // Each element needs second_id and weight; for example
                // [{"second_id":3,"weight":2}] adds one bean holding 3 and 2.
                JSONArray array = JSONObject.parseArray(add_big_data);
                for (int k = 0; k < array.size(); k++) {
                    JSONObject jsonObject = array.getJSONObject(k);
                    AddBigShopBean bean = new AddBigShopBean();
                    Integer second_id = jsonObject.getInteger("second_id");
                    int weight = jsonObject.getInteger("weight");
                    bean.setSecond_id(second_id);
                    bean.setWeight(weight);
                    recordList.add(bean);
                }
            }
            // 解析传递过来的数据
            JSONArray addBigList = JSONArray.parseArray(add_data);
            // Old rows are removed first so that returning to this screen doesn't stack duplicate
            // rows.
            bigShopLl.removeAllViews();
            // 判断"添加大件"下列表是否有数据
            if (addBigList != null && addBigList.size() != 0) {
                bigShopLine.setVisibility(View.VISIBLE);
                // all_data supplies the parent categories; a row's title is found by matching its
                // parent_id against their id values.
                String allData = getIntent().getStringExtra("all_data");
                System.out.println("=========================" + allData);
                JSONArray array = JSONArray.parseArray(allData);
                allNumber = 0;
                allPrice = 0;
                for (int i = 0; i < addBigList.size(); i++) {
                    // 取出数据并且封装
                    JSONObject jsonObject = addBigList.getJSONObject(i);
                    String type = jsonObject.getString("type");
                    String number = jsonObject.getString("number");
                    String price = jsonObject.getString("price");
                    String icon = jsonObject.getString("icon");
                    String parent_id = jsonObject.getString("parent_id");
                    // 初始化视图
                    View view = View.inflate(BigShopActivity.this, R.layout.new_big_shop_ll_item, null);
                    ImageView icon_big_shop = view.findViewById(R.id.img_icon);
                    TextView big_name = view.findViewById(R.id.tv_waste_name);
                    TextView price_item_big_shop_view = view.findViewById(R.id.tv_waste_price);
                    TextView number_item_big_shop_view = view.findViewById(R.id.tv_waste_number);
                    for (int j = 0; j < array.size(); j++) {
                        JSONObject object = array.getJSONObject(j);
                        String id = object.getString("id");
                        // When no parent matches, the name view keeps whatever text the inflated
                        // layout gave it.
                        if (parent_id.equals(id)) {
                            big_name.setText(object.getString("name").concat("-").concat(type));
                        }
                    }
                    Glide.with(context).load(NetworkConfig.SERVER + icon).into(icon_big_shop);
                    // number must be integer text and price decimal text: "2" × "15.5" adds 31.0,
                    // and a second row "1" × "10" brings the total to 41.0 with allNumber 3, shown
                    // as 共3件. Other text throws, and the catch below leaves the rows built so far
                    // with the totals not updated.
                    allPrice += Integer.valueOf(number) * Double.valueOf(price);
                    number_item_big_shop_view.setText("×".concat(number));
                    allNumber += Integer.valueOf(number);
                    price_item_big_shop_view.setText(price);
                    bigShopLl.addView(view);
                }
                bigShopAllPrice.setText(String.valueOf(allPrice));
                tvScrapTotalPrice.setText(String.valueOf(allPrice));
                // A non-empty type row is one of changeColor's six conditions, so having items
                // satisfies that condition.
                bigType.setRightText("共" + allNumber + "件");
                changeColor();
            } else {
                bigShopLine.setVisibility(View.GONE);
                // Clearing the type text here makes the changeColor call below disable submit.
                bigType.setRightText("");
                bigShopAllPrice.setText("");
                tvScrapTotalPrice.setText("");
                changeColor();
            }
        } catch (Exception e) {
            // Any parse or format failure in this block only logs; the screen keeps whatever was
            // built before the failure.
            Log.e(TAG, "onStart: 计算错误=" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 初始化点击事件
     */
    private void initOnClick() {
        bigHousing.setOnclick(new MyMultipleText.OnMultipleClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BigShopActivity.this, MyHousingEstateActivity.class);
                intent.putExtra("IS_NEED_BACK", true);
                // Request code 2 is the case onActivityResult matches to read the chosen
                // community.
                startActivityForResult(intent, 2);
            }
        });

        bigTime.setOnclick(new MyMultipleText.OnMultipleClickListener() {
            @Override
            public void onClick(View view) {
                setTimeChoose();
            }
        });

        bigType.setOnclick(new MyMultipleText.OnMultipleClickListener() {
            @Override
            public void onClick(View view) {
                // Started without expecting a result; the waste list is attached only when onStart
                // received one.
                Intent intent = new Intent(BigShopActivity.this, AddBigShopActivity.class);
                if (mLargeWasteList != null) {
                    intent.putExtra("largeWasteList", mLargeWasteList);
                }
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.btn_submit})
    @Override
    public void onClick(View v) {
        // The same ordered chain as checkInput; the request is sent only when every check passes.
        if (v.getId() == R.id.btn_submit) {
            if (TextUtils.isEmpty(bigLinkman.getRightEtText())) {
                SystemUtils.ToastUtils("联系人不能为空");
            } else if (TextUtils.isEmpty(bigPhone.getRightEtText())) {
                SystemUtils.ToastUtils("联系电话不能为空");
            } else if (TextUtils.isEmpty(bigHousing.getRightEtText())) {
                SystemUtils.ToastUtils("小区不能为空");
            } else if (TextUtils.isEmpty(bigAddress.getRightEtText())) {
                SystemUtils.ToastUtils("详细地址不能为空");
            } else if (TextUtils.isEmpty(bigTime.getRightText())) {
                SystemUtils.ToastUtils("上门时间不能为空");
            } else if (TextUtils.isEmpty(bigType.getRightEtText())) {
                SystemUtils.ToastUtils("大件类型不能为空");
            } else if (TextUtils.isEmpty(bigPhone.getRightText().trim())) {
                SystemUtils.ToastUtils("联系电话不能为空");
            } else if (bigPhone.getRightEtText().length() < 11) {
                SystemUtils.ToastUtils("请输入正确手机号");
            } else {
                // 数据请求服务器(批量预约)
                requestBigShopUpdataServer();
            }
        }
    }

    /**
     * 批量预约
     */
    private void requestBigShopUpdataServer() {
        // The singleton supplies the item JSON and the community id, both set by earlier screens
        // or callbacks.
        BigShopSaveBean bigShopSaveBean = BigShopSaveBean.getInstance();
        // day与period用空格分割
        String day = bigTime.getRightText();
        // The picker writes day and period joined by one space, so "12-19 10:00-12:00" splits into
        // "12-19" and "10:00-12:00".
        String[] timeArr = day.split(" ");

        //把[]去掉
        try {
            // Removing every bracket turns [{"second_id":3,"weight":2},{"second_id":5,"weight":1}]
            // into two bare objects separated by a comma.
            String data = bigShopSaveBean.json.replace("[", "");
            data = data.replace("]", "");
            subList.clear();
            // Each pass cuts from the first { to the first } inclusive, which takes out exactly
            // one object while the objects contain no nested braces.
            while (!TextUtils.isEmpty(data) && data.contains("{")) {        //字符串不为空且包含{
                int start = data.indexOf("{");//第一个{
                int end = data.indexOf("}"); //第一个}
                String temp = data.substring(start, end + 1);//第一个{到第一个}中间的字符串
                subList.add(temp);
                data = data.replace(temp, "");//data去除整个{}的数据
            }

            //1、组装请求参数
            Map<String, Object> params = new HashMap<>();
            //排序
            TreeMap<String, Object> treeMap = new TreeMap<>();
            // params keeps the raw values for the request body, while the TreeMap keeps
            // URL-encoded copies sorted by key, which only feed the signature.
            for (int i = 0; i < subList.size(); i++) {
                params.put("category[" + i + "]", subList.get(i));
                String paramValue = URLEncoder.encode(subList.get(i), "UTF-8");
                treeMap.put("category[" + i + "]", paramValue);
            }
            // Every field value is URL-encoded as UTF-8 before it enters the signed string.
            treeMap.put("contact", URLEncoder.encode(bigLinkman.getRightEtText(), "UTF-8"));
            treeMap.put("telephone", URLEncoder.encode(bigPhone.getRightEtText(), "UTF-8"));
            treeMap.put("block_id", URLEncoder.encode(String.valueOf(bigShopSaveBean.id), "UTF-8"));
            treeMap.put("visiting_day", URLEncoder.encode(timeArr[0], "UTF-8"));
            treeMap.put("visiting_period", URLEncoder.encode(timeArr[1], "UTF-8"));
            treeMap.put("comment", URLEncoder.encode(bigRemark.getRightEtText(), "UTF-8"));
            treeMap.put("address", URLEncoder.encode(bigAddress.getRightEtText(), "UTF-8"));

            // Keys come out in string order: address, block_id, category[0], category[1], comment,
            // contact, telephone, visiting_day, visiting_period; note that category[10] would sort
            // before category[2].
            StringBuffer stringBuffer = new StringBuffer();
            List<Map.Entry<String, Object>> list = new ArrayList<>(treeMap.entrySet());
            // At least seven keys are always added, so the query always starts with "?".
            if (list.size() > 0) {
                stringBuffer.append("?");
            }
            boolean isHasParam = false;
            for (Map.Entry<String, Object> entry : list) {
                System.out.println(entry.getKey() + " - " + entry.getValue());
                if (isHasParam) {
                    stringBuffer.append("&");
                }
                stringBuffer.append(entry.getKey() + "=" + entry.getValue());
                isHasParam = true;
            }
            // The time enters the signature at minute precision in the device's local time.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
            // The signed text is the server base plus the endpoint path, the sorted query, the
            // minute stamp and the session token, and the result is uppercased; changing any key,
            // the encoding or this concatenation order changes the signature.
            String _sign = MD5Tool.encryptionStr(NetworkConfig.SERVER + "/customer/order/bulk-subscribe"
                    + stringBuffer.toString()
                    + format.format(new Date())
                    + MainApplication.sharedInstance().token)
                    .toUpperCase();
            // Plain, unencoded values for the request itself, under the same keys as the signed
            // query.
            params.put("contact", bigLinkman.getRightEtText());
            params.put("telephone", bigPhone.getRightEtText());
            params.put("block_id", bigShopSaveBean.id);
            params.put("visiting_day", timeArr[0]);
            params.put("visiting_period", timeArr[1]);
            params.put("comment", bigRemark.getRightEtText());
            params.put("address", bigAddress.getRightEtText());
            params.put("_sign", _sign);
            // _time is epoch seconds from a separate clock read and is not part of the signed
            // string.
            params.put("_time", String.valueOf(System.currentTimeMillis() / 1000));
            //2、发送请求
            getPresenter().putBulkSubscribe(params);

        } catch (Exception e) {
            // A null item JSON or a time without a space ends here: the exception is printed, no
            // request is sent, and the user sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * 批量预约响应结果
     *
     * @param bulkSubscribeBean
     */
    public void putBigUpDateSuccess(BulkSubscribeBean bulkSubscribeBean) {
        // Resetting the singleton makes the next appointment start with no items and no community.
        BigShopSaveBean save = BigShopSaveBean.getInstance();
        save.json = null;
        save.id = "";
        save.name = null;
        Bundle bundle = new Bundle();
        // The serial from the response is passed on in the bundle to the success page.
        bundle.putString("serial", bulkSubscribeBean.getData().getSerial());
        bundle.putString("title", "预约上门");
        bundle.putString("content", "预约成功");
        bundle.putString("contentDetail", "恭喜您，预约上门成功啦");
        // 大件订单详情
        bundle.putString("url", ArouterUrl.LARGEORDERDETAIL);
        // Navigates by route to the success page and closes this screen so that back doesn't
        // return to the submitted form.
        ArouterUtil.navigation(ArouterUrl.BIGSHOPSUCCEED, "bundle", bundle);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including those in onStart, see this intent's
        // extras instead of the first one.
        setIntent(intent);
        try {
            id = intent.getStringExtra("id");
            name = intent.getStringExtra("name");
            // The singleton is updated only when an id is present, while the visible name below is
            // set whenever a name is present.
            if (!"".equals(id) && id.length() > 0) {
                BigShopSaveBean bigShopSaveBean = BigShopSaveBean.getInstance();
                bigShopSaveBean.id = id;
                bigShopSaveBean.name = name;
            }
            if (!TextUtils.isEmpty(name)) {
                bigHousing.setRightText(name);
                changeColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改updata样式
     */
    private void changeColor() {
        // The button is enabled only when all six values are non-empty, the same rule as
        // onReceiveMsg; for example, an empty time keeps it disabled.
        String linkman = bigLinkman.getRightEtText();
        String phone = bigPhone.getRightEtText();
        String address = bigAddress.getRightEtText();
        String housing = bigHousing.getRightText();
        String time = bigTime.getRightText();
        String type = bigType.getRightText();

        if (!TextUtils.isEmpty(linkman) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address)
                && !TextUtils.isEmpty(time) && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(housing)) {
            bigUpData.setBackgroundResource(R.drawable.updata_dark);
            tvSubmit.setEnabled(true);
        } else {
            bigUpData.setBackgroundResource(R.drawable.unable_check_btn_bg);
            tvSubmit.setEnabled(false);
        }
    }

    private void setTimeChoose() {
        // Without the period list there is nothing to pick, so the method shows a network error
        // toast and returns.
        if (dataList.size() == 0) {
            ToastTools.showToast(R.string.network_error);
            return;
        }
        // Dims the window to 0.7 alpha; the dismiss listener at the end restores it to 1.0.
        SystemUtils.backgroundAlpha(this, 0.7);
        View parentPopuwindow = SystemUtils.getParentPopuwindow(this,
                R.layout.popu_time_choose);
        TextView cancel = parentPopuwindow
                .findViewById(R.id.txtCancel);
        TextView confirm = parentPopuwindow
                .findViewById(R.id.txtConfirm);
        TextView chooseTitle = parentPopuwindow
                .findViewById(R.id.txtChooseTitle);
        final NumberPickerView pickerDay = parentPopuwindow.findViewById(R.id.pickerDay);
        final NumberPickerView pickerHour = parentPopuwindow.findViewById(R.id.pickerHour);
        chooseTitle.setText(R.string.amend);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is held in the static SystemUtils.parentpopupWindow, so cancel,
                // confirm and the dismiss listener all act on the popup most recently created
                // there.
                SystemUtils.parentpopupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the selected day and period with one space, which is the format
                // requestBigShopUpdataServer splits on.
                bigTime.setRightText(pickerDay.getDisplayedValues()[pickerDay.getValue()]
                        .concat(" ")
                        .concat(pickerHour.getDisplayedValues()[pickerHour.getValue()])); // 输出上门时间 12-19 10:00-12:00 字符串
                changeColor();
                SystemUtils.parentpopupWindow.dismiss();
            }
        });

        String[] dayValues = new String[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            dayValues[i] = dataList.get(i).getDay();
        }
        pickerDay.refreshByNewDisplayedValues(dayValues);
        // The hour column starts with the first day's periods, matching the day column's initial
        // entry.
        List<String> list = dataList.get(0).getPeriods();
        pickerHour.refreshByNewDisplayedValues(list.toArray(new String[list.size()]));

        // 选中之后的监听
        pickerDay.setOnValueChangeListenerInScrolling(new NumberPickerView.OnValueChangeListenerInScrolling() {
            @Override
            public void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal) {
                // newVal is the index of the selected day in dataList, so the hour column always
                // shows that day's own periods.
                List<String> list = dataList.get(newVal).getPeriods();
                pickerHour.refreshByNewDisplayedValues(list.toArray(new String[list.size()]));
            }
        });

        SystemUtils.parentpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SystemUtils.backgroundAlpha(BigShopActivity.this, 1.0);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2, the community picker, is handled; other codes and cancelled results
        // change nothing.
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    id = data.getStringExtra("BLOCK_ID");
                    name = data.getStringExtra("BLOCK_NAME");

                    // The id and name are stored together only when the name is valid, so a result
                    // without a name leaves the previous community in place.
                    if (StringHelper.checkString(name)) {
                        BigShopSaveBean bigShopSaveBean = BigShopSaveBean.getInstance();
                        bigShopSaveBean.id = id;
                        bigShopSaveBean.name = name;
                        bigHousing.setRightText(name); // 设置小区的名称
                        changeColor();
                    }

                    String blockInfo = data.getStringExtra("BLOCK_INFO");
                    if (StringHelper.checkString(blockInfo)) {
                        bigAddress.setRightText(blockInfo); // 设置详细地址
                    }
                }
            default:
                break;
        }
    }

    /**
     * cookie过期重新登录
     */
    private void isCookie() {
        // An empty stored cookie counts as a logged-out session: the cookie data is cleared, every
        // activity is finished, and login opens in a fresh task.
        String cookie = SpEditor.getInstance(this).loadStringInfo("cookie");
        if (TextUtils.isEmpty(cookie)) {
            clearCookie(); //清理cookie信息
            ActivityManger.finishAll();
            Intent intent = new Intent(MainApplication.sharedInstance(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            MainApplication.sharedInstance().startActivity(intent);
        }
    }

    /**
     * 清理cookie信息
     */
    private void clearCookie() {
        // Delegates to SpEditor, which holds the stored cookie that isCookie reads.
        SpEditor.getInstance(this).clearCookie();
    }
}
