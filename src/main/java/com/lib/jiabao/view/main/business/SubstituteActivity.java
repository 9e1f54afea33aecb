/*
 * Drives a booking form for picking up large waste items: contact, phone, estate, address, visit
 * time and item type, sent to the presenter as one order. The form is filled from several places.
 * onStart reads launch extras and turns the chosen items into priced rows with totals.
 * onActivityResult takes the results of two child screens: the estate picker under request code 2
 * and the type picker under GETLARGETYPECODE. A date and slot popup reads its days and slots from
 * dataList, which updateBigShopList replaces. Picking an estate sets id and asks the presenter for
 * that estate's open times, and the time row refuses to open its popup until id is set. Each
 * change rechecks whether all six fields hold text to switch the submit button's background, and
 * the submit click validates the fields again before it builds the request map.
 */
package com.lib.jiabao.view.main.business;

import android.app.Activity;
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
import com.lanlatro.httplib.model.BigShopSaveBean;
import com.lanlatro.httplib.model.ItemModel;
import com.lanlatro.httplib.model.LargeOrderBean;
import com.lanlatro.httplib.model.LargeOrderTimeBean;
import com.lanlatro.httplib.model.TimeBean;
import com.lanlatro.httplib.utils.ArouterUrl;
import com.lanlatro.httplib.utils.ArouterUtil;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lanlatro.httplib.utils.SpEditor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.infrastructure.ui.TitleBar;
import com.infrastructure.utils.StringHelper;
import com.infrastructure.utils.SystemUtils;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.engine.NetworkConfig;
import com.lib.jiabao.event.AppointmentTextEvent;
import com.lib.jiabao.listener.AppointmentTextListener;
import com.lib.jiabao.presenter.main.business.SubstitutePresenter;
import com.lib.jiabao.util.GsonUtil;
import com.lib.jiabao.util.LogManager;
import com.lib.jiabao.util.MyMultipleText;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.base.BaseActivity;
import com.lib.jiabao.view.common.ActivityManger;
import com.lib.jiabao.view.login.view.LoginActivity;
import com.lib.jiabao.view.main.mine.MyHousingEstateActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds SubstitutePresenter as the presenter; getPresenter() reaches it for the time lookup and
 * the order submission.
 */
@RequiresPresenter(SubstitutePresenter.class)
public class SubstituteActivity extends BaseActivity<SubstitutePresenter> implements View.OnClickListener {
    @BindView(R.id.big_titlebar)
    TitleBar bigTitlebar;
    @BindView(R.id.big_shop_line)
    View bigShopLine;
    @BindView(R.id.big_shop_ll)
    LinearLayout bigShopLl;
    @BindView(R.id.big_linkman)
    MyMultipleText bigLinkman;
    @BindView(R.id.big_phone)
    MyMultipleText bigPhone;
    @BindView(R.id.big_address)
    MyMultipleText bigAddress;
    @BindView(R.id.big_housing)
    MyMultipleText bigHousing;
    @BindView(R.id.big_time)
    MyMultipleText bigTime;
    @BindView(R.id.big_type)
    MyMultipleText bigType;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.big_remark)
    MyMultipleText bigRemark;
    @BindView(R.id.big_updata)
    TextView bigUpData;
    @BindView(R.id.big_shop_all_price)
    TextView bigShopAllPrice;

    /**
     * Inner text view of the estate row, taken from the MyMultipleText row in initData.
     */
    private TextView bigHousingTv;

    /**
     * Inner edit texts of the contact, phone and address rows; initData attaches an
     * AppointmentTextListener to each one.
     */
    private EditText bigLinkmanEt;
    private EditText bigPhoneEt;
    private EditText bigAddressEt;
    /**
     * Estate name returned by the estate picker; it is also copied into BigShopSaveBean together
     * with id.
     */
    private String name;
    /**
     * JSON of a TimeBean holding the picked date and slot, set only by the popup's confirm button
     * and sent as subscribe_time.
     */
    private String subscribe_time;
    /**
     * Estate id returned under request code 2; it stays null until an estate is chosen, gates the
     * time popup and is sent as block_id.
     */
    private String id;
    /**
     * Raw JSON array from the launch intent; onStart also stores it in BigShopSaveBean.json.
     */
    private String add_big_data;
    private ArrayList<AddBigAllDataBean> mLargeWasteList;
    /**
     * This field and the three below come from the type picker's extras in string form and go
     * unchanged into the order map; they stay null until that screen returns RESULT_OK.
     */
    private String category_info;
    private String whether_elevator;
    private String floor_price;
    private String image;
    private static final int GETLARGETYPECODE = 101;//大件回收

    /**
     * Bookable days for the chosen estate, each with an appointment label and its time slots;
     * index i in the day picker maps to element i here.
     */
    public List<LargeOrderTimeBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * Rebuilt on every onStart from add_big_data, one entry per array element holding its
     * second_id and weight.
     */
    private ArrayList<AddBigShopBean> recordList = new ArrayList<>();
    /**
     * Item count and price totals of the rendered rows; onStart resets both to zero before each
     * recount.
     */
    private int allNumber = 0;
    private double allPrice = 0;

    private static final String TAG = "SubstituteActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: ButterKnife must bind before initData touches the rows, and the
        // cookie check runs last, so a missing login cookie sends the user to LoginActivity once
        // this screen is set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_substitute);
        unbinder = ButterKnife.bind(this);
        initData();
        initOnClick();
        isCookie();
    }

    private void initOnClick() {
        // The estate and type rows open child screens for a result, and the time row opens the
        // popup only once an estate id exists.
        bigHousing.setOnclick(new MyMultipleText.OnMultipleClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubstituteActivity.this, MyHousingEstateActivity.class);
                // The IS_NEED_BACK flag goes to the estate screen; its result comes back under
                // request code 2 in onActivityResult.
                intent.putExtra("IS_NEED_BACK", true);
                startActivityForResult(intent, 2);
            }
        });

        bigTime.setOnclick(new MyMultipleText.OnMultipleClickListener() {
            @Override
            public void onClick(View v) {
                if (id != null && !id.isEmpty()) {
                    setTimeChoose();
                } else {
                    ToastTools.showToast("请先选择所在小区");
                }
            }
        });

        bigType.setOnclick(new MyMultipleText.OnMultipleClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(SubstituteActivity.this, LargeTypeActivity.class), GETLARGETYPECODE);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs on every return to the foreground, so recordList and the row container are
        // cleared and rebuilt from the intent each time instead of being appended to. An exception
        // anywhere in this block, such as a missing extra or a number or price that does not
        // parse, is logged and skips the rest of the rebuild.
        try {
            recordList.clear();
            Intent intent = this.getIntent();
            mLargeWasteList = intent.getParcelableArrayListExtra("largeWasteList");
            add_big_data = intent.getStringExtra("add_big_data");
            String add_data = getIntent().getStringExtra("add_data");
            getIntent().getBooleanExtra("isCome", false);

            LogManager.getLogger().e("add_big_data:%s", add_big_data);
            LogManager.getLogger().e("add_data:%s", add_data);

            // Only a non-empty add_big_data is parsed. Otherwise recordList stays empty and
            // BigShopSaveBean.json keeps its previous value.
            if (!TextUtils.isEmpty(add_big_data)) {
                BigShopSaveBean.getInstance().json = add_big_data;
                JSONArray jsonArray = JSONObject.parseArray(add_big_data);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    AddBigShopBean addBigShopBean = new AddBigShopBean();
                    addBigShopBean.setSecond_id(object.getInteger("second_id"));
                    addBigShopBean.setWeight(object.getInteger("weight"));
                    recordList.add(addBigShopBean);
                }
            }

            // add_data drives the visible rows. An empty array hides the divider and clears the
            // type row's count text.
            JSONArray array = JSONArray.parseArray(add_data);
            bigShopLl.removeAllViews();
            if (array.size() == 0) {
                bigShopLine.setVisibility(View.GONE);
                bigType.setRightText("");
            } else {
                bigShopLine.setVisibility(View.VISIBLE);
                // all_data supplies the parent categories. A row's name becomes parentName-type
                // when its parent_id equals some element's id, and stays at the layout default
                // when none matches.
                String all_data = getIntent().getStringExtra("all_data");
                System.out.println("=========================" + all_data);
                JSONArray all_data_array = JSONArray.parseArray(all_data);
                allNumber = 0;
                allPrice = 0;
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String titleName = object.getString("type");
                    String number = object.getString("number");
                    String pirce = object.getString("price");
                    String parent_id = object.getString("parent_id");
                    String icon = object.getString("icon");

                    View header = View.inflate(this, R.layout.new_big_shop_ll_item, null);
                    ImageView img_icon = header.findViewById(R.id.img_icon);
                    TextView tv_waste_name = header.findViewById(R.id.tv_waste_name);
                    TextView tv_waste_price = header.findViewById(R.id.tv_waste_price);
                    TextView tv_waste_number = header.findViewById(R.id.tv_waste_number);

                    for (int j = 0; j < all_data_array.size(); j++) {
                        JSONObject all_object = all_data_array.getJSONObject(j);
                        if (parent_id.equals(all_object.getString("id"))) {
                            tv_waste_name.setText(all_object.getString("name").concat("-").concat(titleName));
                        }
                    }
                    Glide.with(context).load(NetworkConfig.SERVER + icon).into(img_icon);
                    // Each row adds number times unit price. For example, number "2" and price
                    // "15.5" add 31.0 to allPrice and 2 to allNumber.
                    allPrice += Integer.valueOf(number) * Double.valueOf(pirce);
                    tv_waste_number.setText("×".concat(number));
                    allNumber += Integer.valueOf(number);
                    tv_waste_price.setText(pirce);

                    bigShopLl.addView(header);
                }
                bigShopAllPrice.setText(String.valueOf(allPrice));
                // Count label such as 共3件 for three items in total. changeColor then rechecks the
                // button, since the type row is now non-empty.
                bigType.setRightText("共" + allNumber + "件");
                changeColor();
            }
        } catch (Exception e) {
            Log.e(TAG, "onStart: 计算错误=" + e.toString());
            e.printStackTrace();
        }
    }


    public void updateBigShopList(LargeOrderTimeBean bean) {
        // Replaces dataList wholesale with the list in bean, so the next popup shows only the
        // latest estate's days; an empty list makes setTimeChoose show a toast instead.
        dataList.clear();
        dataList.addAll(bean.getData().getList());
    }


    private void setTimeChoose() {
        // This empty check also guards the dataList.get(0) that fills the first slot column below.
        if (dataList.size() == 0) {
            ToastTools.showToast("该小区还未开通预约");
            return;
        }
        // Dims the window to 0.7 alpha. The dismiss listener below restores it to 1, however the
        // popup closes.
        SystemUtils.backgroundAlpha(this, 0.7);
        View view = SystemUtils.getParentPopuwindow(this, R.layout.popu_time_choose);
        TextView txtCancel = view.findViewById(R.id.txtCancel);
        TextView txtConfirm = view.findViewById(R.id.txtConfirm);
        TextView txtChooseTitle = view.findViewById(R.id.txtChooseTitle);
        NumberPickerView pickerDay = view.findViewById(R.id.pickerDay);
        NumberPickerView pickerHour = view.findViewById(R.id.pickerHour);

        txtChooseTitle.setText(R.string.amend);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.parentpopupWindow.dismiss();
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label and the TimeBean both read the displayed value at each picker's
                // current index. For example, day D and slot S give the right text "D S" and a
                // JSON holding date D and time S.
                bigTime.setRightText(pickerDay.getDisplayedValues()[pickerDay.getValue()].concat(" ").concat(pickerHour.getDisplayedValues()[pickerHour.getValue()]));
                TimeBean timeBean = new TimeBean();
                timeBean.setDate(pickerDay.getDisplayedValues()[pickerDay.getValue()]);
                timeBean.setTime(pickerHour.getDisplayedValues()[pickerHour.getValue()]);
                subscribe_time = GsonUtil.toJson(timeBean);
                changeColor();
                SystemUtils.parentpopupWindow.dismiss();
            }
        });

        // Day labels are copied in dataList order, and that shared order is what lets a picker
        // index select a dataList element.
        String[] dayValue = new String[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            dayValue[i] = dataList.get(i).getAppointment();
        }
        pickerDay.refreshByNewDisplayedValues(dayValue);
        // The slot column starts with the first day's slots because the day picker starts at index
        // 0.
        pickerHour.refreshByNewDisplayedValues(dataList.get(0).getTime_slot().toArray(new String[dataList.get(0).getTime_slot().size()]));

        // 切换日期时刷新该日期可选的时间段
        pickerDay.setOnValueChangeListenerInScrolling(new NumberPickerView.OnValueChangeListenerInScrolling() {
            @Override
            public void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal) {
                // newVal indexes dataList in the same order dayValue was built, so the slot column
                // follows the day under the wheel while it scrolls.
                List<String> hourDate = dataList.get(newVal).getTime_slot();
                String[] hourValue = new String[hourDate.size()];
                for (int k = 0; k < hourDate.size(); k++) {
                    hourValue[k] = hourDate.get(k);
                }
                pickerHour.refreshByNewDisplayedValues(hourValue);
            }
        });
        //监听popu的取消
        SystemUtils.parentpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SystemUtils.backgroundAlpha(SubstituteActivity.this, 1);

            }
        });
    }

    // 改变底部提交颜色(填完所有选项才有颜色)
    private void changeColor() {
        // Only the button background changes here and submission is not blocked; onClick validates
        // on its own. Any empty field keeps the disabled background, so the dark one appears only
        // when all six hold text.
        String linkMan = bigLinkman.getRightEtText(); // 联系人
        String bigPhoneEt = bigPhone.getRightEtText(); // 手机号
        String bigAddressEt = bigAddress.getRightEtText(); // 地址
        String housingText = bigHousing.getRightText(); // 小区
        String bigTimeEt = bigTime.getRightText(); //上门时间
        String bigTypeEt = bigType.getRightText(); //大件类型

        // 控制按钮的颜色
        if (TextUtils.isEmpty(linkMan) || TextUtils.isEmpty(bigPhoneEt) || TextUtils.isEmpty(bigAddressEt) ||
                TextUtils.isEmpty(bigTimeEt) || TextUtils.isEmpty(bigTypeEt) || TextUtils.isEmpty(housingText)) {
            bigUpData.setBackgroundResource(R.drawable.unable_check_btn_bg);
        } else {
            bigUpData.setBackgroundResource(R.drawable.updata_dark);
        }
    }


    //---------------------------EventBus代码----------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(AppointmentTextEvent event) {
        // Same six-field check as changeColor, run on the main thread whenever an
        // AppointmentTextEvent is delivered through EventBus.
        String linkMan = bigLinkman.getRightEtText(); // 联系人
        String bigPhoneEt = bigPhone.getRightEtText(); // 手机号
        String bigAddressEt = bigAddress.getRightEtText(); // 地址
        String bigTimeEt = bigTime.getRightText(); //上门时间
        String bigTypeEt = bigType.getRightText(); //大件类型
        String housingText = bigHousing.getRightText(); // 小区

        if (TextUtils.isEmpty(linkMan) || TextUtils.isEmpty(bigPhoneEt) || TextUtils.isEmpty(bigAddressEt) ||
                TextUtils.isEmpty(bigTimeEt) || TextUtils.isEmpty(bigTypeEt) || TextUtils.isEmpty(housingText)) {
            bigUpData.setBackgroundResource(R.drawable.unable_check_btn_bg);
        } else {
            bigUpData.setBackgroundResource(R.drawable.updata_dark);
        }
    }

    private void initData() {
        // The rows' inner views are fetched first because the text watchers and the prefill below
        // act on them.
        bigLinkmanEt = bigLinkman.getRightEt();
        bigPhoneEt = bigPhone.getRightEt();
        bigHousingTv = bigHousing.getRightTv();
        bigAddressEt = bigAddress.getRightEt();

        bigLinkmanEt.addTextChangedListener(new AppointmentTextListener());
        bigPhoneEt.addTextChangedListener(new AppointmentTextListener());
        bigAddressEt.addTextChangedListener(new AppointmentTextListener());

        bigTitlebar.setTitle("大件代扔");
        bigTitlebar.setLeftText("");
        bigTitlebar.getLeftText().setVisibility(View.VISIBLE);
        bigTitlebar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Contact and phone are prefilled from the logged-in account only when checkString accepts
        // the value; the user can still edit both.
        String nickname = HAccountManager.sharedInstance().getNickname();
        if (StringHelper.checkString(nickname)) {
            bigLinkman.setRightText(nickname);
        }
        String phone = HAccountManager.sharedInstance().getPhone();
        if (StringHelper.checkString(phone)) {
            bigPhone.setRightText(phone);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the estate picker.
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // id is taken even if the name check below fails, and the time lookup at the
                    // end runs with whatever id came back.
                    id = data.getStringExtra("BLOCK_ID");
                    name = data.getStringExtra("BLOCK_NAME");
                    if (StringHelper.checkString(name)) {
                        // id and name are mirrored into the BigShopSaveBean singleton, which also
                        // holds add_big_data's JSON from onStart.
                        BigShopSaveBean bigShopSaveBean = BigShopSaveBean.getInstance();
                        bigShopSaveBean.id = id;
                        bigShopSaveBean.name = name;
                        bigHousing.setRightText(name);
                        changeColor();
                    }
                    String addressInfo = data.getStringExtra("BLOCK_INFO");
                    if (StringHelper.checkString(addressInfo)) {
                        bigAddress.setRightText(addressInfo);
                    }

                    //根据小区id查看大件开放的时间
                    getPresenter().getLargeOrderTimeList(id);

                }
                break;
            case GETLARGETYPECODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Each extra is read as an Object and stored in its string form, and
                    // category_info is then parsed by Gson as a list of ItemModel.
                    category_info = data.getExtras().get("category_info").toString();
                    whether_elevator = data.getExtras().get("whether_elevator").toString();
                    floor_price = data.getExtras().get("floor_price").toString();
                    image = data.getExtras().get("image").toString();
                    List<ItemModel>
                            models = new Gson().fromJson(category_info, new TypeToken<List<ItemModel>>() {
                    }.getType());
                    // This local name shadows the estate name field, so the estate name stays
                    // untouched.
                    String name = "";
                    for (int i = 0; i < models.size(); i++) {
                        // Joins the entries as name x num, with 、 between them and none after the
                        // last. For example, A with num 1 and B with num 2 give Ax1、Bx2.
                        name = (i == models.size() - 1) ? (name += models.get(i).getName() + "x" + models.get(i).getNum()) : (name += models.get(i).getName() + "x" + models.get(i).getNum() + "、");
                    }
                    bigType.setRightText(name);
                    // Shows the floor price from the type screen inside ¥ and 元; for example, 30
                    // becomes ¥30元.
                    txt_price.setText("¥" + floor_price + "元");

                    changeColor();
                }
                break;
            default:
                break;
        }
    }

    //判断cookie中的信息是否失效
    private void isCookie() {
        // An empty stored cookie counts as logged out. The cookie store is cleared, every activity
        // ActivityManger tracks is finished, and LoginActivity starts from the application
        // context.
        String cookie = SpEditor.getInstance(this).loadStringInfo("cookie");
        if (TextUtils.isEmpty(cookie)) {
            clearCookie();
            ActivityManger.finishAll();
            Intent intent = new Intent(MainApplication.sharedInstance(), LoginActivity.class);
            // NEW_TASK is needed because the start goes through the application context, and
            // CLEAR_TASK leaves no old screens beneath the login page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            MainApplication.sharedInstance().startActivity(intent);
        }
    }

    public void putSubstiuteSuccess(LargeOrderBean bean) {
        // Packs the returned serial and fixed success texts, plus BIGDOORDETIAL as the url, into a
        // bundle for the BIGSHOPSUCCEED route, then closes this form.
        Bundle bundle = new Bundle();
        bundle.putString("serial", bean.getData().getSerial());
        bundle.putString("title", "预约上门");
        bundle.putString("content", "预约成功");
        bundle.putString("contentDetail", "恭喜您，预约上门成功啦");
        bundle.putString("url", ArouterUrl.BIGDOORDETIAL);
        ArouterUtil.navigation(ArouterUrl.BIGSHOPSUCCEED, "bundle", bundle);
        finish();
    }

    //清空cookie
    private void clearCookie() {
        SpEditor.getInstance(this).clearCookie();
    }

    @OnClick({R.id.big_updata})
    @Override
    public void onClick(View view) {
        // The checks run in a fixed order, and the first failure shows its toast and returns, so
        // each tap shows at most one message.
        if (view.getId() == R.id.big_updata) {
            if (TextUtils.isEmpty(bigLinkman.getRightEtText())) {
                SystemUtils.ToastUtils("联系人不能为空");
                return;
            }
            if (TextUtils.isEmpty(bigPhone.getRightEtText())) {
                SystemUtils.ToastUtils("联系电话不能为空");
                return;
            }
            if (TextUtils.isEmpty(bigHousing.getRightEtText())) {
                SystemUtils.ToastUtils("小区不能为空");
                return;
            }
            if (TextUtils.isEmpty(bigAddress.getRightEtText())) {
                SystemUtils.ToastUtils("详细地址不能为空");
                return;
            }
            if (TextUtils.isEmpty(bigTime.getRightText())) {
                SystemUtils.ToastUtils("上门时间不能为空");
                return;
            }
            if (TextUtils.isEmpty(bigType.getRightEtText())) {
                SystemUtils.ToastUtils("大件类型不能为空");
                return;
            }

            if (TextUtils.isEmpty(bigPhone.getRightText().trim())) {
                SystemUtils.ToastUtils("联系电话不能为空");
                return;
            }

            // Only the length is checked: fewer than 11 characters is rejected, and anything of 11
            // or more passes.
            if (bigPhone.getRightEtText().length() < 11) {
                SystemUtils.ToastUtils("请输入正确手机号");
                return;
            }


            // TreeMap keeps the keys in ascending order. The estate id, time, image and type
            // values are the strings saved earlier by the pickers and the popup.
            Map<String, String> map = new TreeMap<>();
            map.put("customer_id", "" + HAccountManager.sharedInstance().getId()); // 用户的id
            map.put("receipt_name", bigLinkman.getRightEtText()); // 联系人名
            map.put("receipt_phone", bigPhone.getRightEtText()); // 联系手机号
            map.put("block_id", id); // 所在小区id
            map.put("address_info", bigAddress.getRightEtText()); // 地址详情
            map.put("subscribe_time", subscribe_time); // 上门时间
            map.put("image", image); // 大件图片
            map.put("category_info", category_info); // 大件类型
            map.put("whether_elevator", whether_elevator); // 楼层
            // remarks is added only when the remark row has text, so an empty note sends no key at
            // all.
            if (!TextUtils.equals(bigRemark.getRightEtText(), "")) // 备注
                map.put("remarks", bigRemark.getRightEtText());

            // Submission goes through the presenter bound by @RequiresPresenter.
            getPresenter().addLargeOrder(map);

        }
    }

}
