/*
 * Collects a bulk pickup booking (visiting address, chosen large items with quantities, visiting
 * day and time slot, and a remark) and sends it to the presenter as a string map. Address and item
 * choices come back through onActivityResult from two started screens, told apart by request codes
 * 101 and 102. The time comes from a popup picker filled from dataList, which updateBigShopList
 * replaces after onCreateView asks the presenter for visiting periods. Each choice calls
 * changeState to gate the submit button. On success, putBigUpDateSuccess resets the shared
 * BigShopSaveBean, opens the success route with the order serial and finishes the host activity.
 */
package com.lib.jiabao.view.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlatro.httplib.model.AddBigAllDataBean;
import com.lanlatro.httplib.model.AddBigShopBean;
import com.lanlatro.httplib.model.BigShopBean;
import com.lanlatro.httplib.model.BigShopSaveBean;
import com.lanlatro.httplib.model.BulkSubscribeBean;
import com.lanlatro.httplib.model.MyRecyleAddressBean;
import com.lanlatro.httplib.utils.ArouterUrl;
import com.lanlatro.httplib.utils.ArouterUtil;
import com.lanlatro.httplib.utils.HAccountManager;
import com.infrastructure.utils.SystemUtils;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.presenter.main.home.BigShopPresenter;
import com.lib.jiabao.util.LogManager;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.base.BaseFragment;
import com.lib.jiabao.view.main.business.AddBigShopActivity;
import com.lib.jiabao.view.main.mine.address.AddressManageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotation ties this fragment to BigShopPresenter, which getPresenter() returns for loading
 * periods and submitting the booking.
 */
@RequiresPresenter(BigShopPresenter.class)
public class BigShopFragment extends BaseFragment<BigShopPresenter> {
    @BindView(R.id.tv_village_address)
    TextView tvVillageAddress;
    @BindView(R.id.tv_addressee_information)
    TextView tvAddressInformation;
    @BindView(R.id.tv_big_type)
    TextView tvBigType;
    @BindView(R.id.tv_scrap_total_price)
    TextView tvScrapTotalPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.big_shop_line)
    View bigShopLine;
    @BindView(R.id.big_shop_ll)
    LinearLayout bigShopLl;
    /**
     * Request code for the address screen; onActivityResult matches it to read the address_data
     * extra.
     */
    private static int REQUESTCODE = 101;
    /**
     * Request code for the item screen; onActivityResult matches it to read the item JSON extras.
     */
    private static int REQUESTCODE2 = 102;
    private Intent intent;
    /**
     * Stays null until an address screen returns; its id is sent as address_id.
     */
    private MyRecyleAddressBean.DataBean.ListBean address_data;
    /**
     * One entry per visiting day with its time slots; the day picker's index maps straight to an
     * index here.
     */
    public List<BigShopBean.DataBean> dataList = new ArrayList<>();
    /**
     * Raw JSON array of chosen items, sent unchanged as the category parameter and also kept in
     * BigShopSaveBean.
     */
    private String add_big_data;
    /**
     * Returned by the item screen and handed back to it on the next open so earlier choices
     * reappear; null before the first result.
     */
    private ArrayList<AddBigAllDataBean> mLargeWasteList;
    /**
     * second_id and weight pairs parsed from add_big_data, rebuilt on each item result.
     */
    private ArrayList<AddBigShopBean> recordList = new ArrayList<>();
    /**
     * Sum of quantities over the shown rows, reset before each recount.
     */
    private int allNumber = 0;
    private double allPrice = 0.00; //大件总价

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bigshop, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Periods are requested as soon as the view exists so the time picker has data when
        // opened; until they arrive setTimeChoose only shows a network error toast.
        getPresenter().getVisitingPeriodList();
        return view;
    }

    @OnClick({R.id.ll_choice_address, R.id.ll_choice_type, R.id.ll_choice_time, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choice_address://选择上门地址
                intent = new Intent(context, AddressManageActivity.class);
                intent.putExtra("from", "1");
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.ll_choice_type://选择大件
                intent = new Intent(context, AddBigShopActivity.class);
                // Earlier choices are sent only when a previous result exists, so the first open
                // starts empty.
                if (mLargeWasteList != null) {
                    intent.putExtra("largeWasteList", mLargeWasteList);
                }
                startActivityForResult(intent, REQUESTCODE2);
                break;
            case R.id.ll_choice_time://选择上门的时间
                setTimeChoose();
                break;
            case R.id.tv_submit://提交上门信息
                requestBigShopUpdataServer();
                break;
        }
    }

    private void changeState() {
        String address = tvAddressInformation.getText().toString();
        String time = tvTime.getText().toString();
        // Submit is enabled only when the address label no longer shows its placeholder, a time
        // is set and items are chosen.
        if (address.equals("添加上门地址") || time.isEmpty() || tvBigType.getText().toString().isEmpty()) {
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setEnabled(true);
        }
    }

    /**
     * Replaces rather than appends, so repeated loads do not duplicate days.
     */
    public void updateBigShopList(BigShopBean bigShopBean) {
        dataList.clear();
        dataList.addAll(bigShopBean.getData());
    }

    private void setTimeChoose() {
        // Without loaded periods the pickers cannot be filled, so a toast is shown and no popup
        // opens.
        if (dataList.size() == 0) {
            ToastTools.showToast(R.string.network_error);
            return;
        }
        // Dims the screen to 0.7 alpha; the dismiss listener set at the end restores 1.0.
        SystemUtils.backgroundAlpha(getActivity(), 0.7);
        View popupWindowView = SystemUtils.getParentPopuwindow(getActivity(), R.layout.popu_time_choose);
        TextView txtCancel = popupWindowView.findViewById(R.id.txtCancel);
        TextView txtConfirm = popupWindowView.findViewById(R.id.txtConfirm);
        TextView txtChooseTitle = popupWindowView.findViewById(R.id.txtChooseTitle);
        NumberPickerView pickerDay = popupWindowView.findViewById(R.id.pickerDay);
        NumberPickerView pickerHour = popupWindowView.findViewById(R.id.pickerHour);
        txtChooseTitle.setText(R.string.amend);
        txtCancel.setOnClickListener(v -> SystemUtils.parentpopupWindow.dismiss());
        txtConfirm.setOnClickListener(v -> {
            // Stores day and slot joined by one space; requestBigShopUpdataServer splits on spaces
            // and takes the first two parts, so the day and slot texts are expected to hold no
            // spaces.
            tvTime.setText(pickerDay.getDisplayedValues()[pickerDay.getValue()].concat(" ").concat(pickerHour.getDisplayedValues()[pickerHour.getValue()]));
            SystemUtils.parentpopupWindow.dismiss();
            changeState();
        });
        String[] days = new String[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            days[i] = dataList.get(i).getDay();
        }
        pickerDay.refreshByNewDisplayedValues(days);
        // The hour picker starts with the first day's slots.
        List<String> periods = dataList.get(0).getPeriods();
        pickerHour.refreshByNewDisplayedValues(periods.toArray(new String[periods.size()]));
        // While the day picker scrolls, the hour list is swapped for the slots of the day at
        // newVal, so the slots follow the day shown.
        pickerDay.setOnValueChangeListenerInScrolling((picker, oldVal, newVal) -> {
            List<String> periods1 = dataList.get(newVal).getPeriods();
            pickerHour.refreshByNewDisplayedValues(periods1.toArray(new String[periods1.size()]));
        });
        SystemUtils.parentpopupWindow.setOnDismissListener(() -> SystemUtils.backgroundAlpha(getActivity(), 1.0));
    }

    /**
     * Builds the request from fields the pickers set; if address_data is null or the time has no
     * space, the exception is caught and logged and nothing is sent.
     */
    private void requestBigShopUpdataServer() {
        BigShopSaveBean.getInstance();
        String time = tvTime.getText().toString();
        String times[] = time.split(" ");
        try {
            Map<String, String> parameters = new HashMap<>();
            parameters.put("category", add_big_data);
            // Concatenation with an empty string turns the account id into the string the map
            // needs.
            parameters.put("customer_id", "" + HAccountManager.sharedInstance().getId());
            parameters.put("address_id", address_data.getId());
            parameters.put("visiting_day", times[0]);
            parameters.put("visiting_period", times[1]);
            parameters.put("comment", etRemark.getText().toString());
            getPresenter().putBulkSubscribe(parameters);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("wwwwww", e.getMessage());
        }


    }

    /**
     * Takes the booking reply, clears the shared BigShopSaveBean so a later booking starts empty,
     * then passes the serial and fixed success texts to the success route and closes the host
     * activity.
     */
    public void putBigUpDateSuccess(BulkSubscribeBean mBean) {
        BigShopSaveBean mBigShopSaveBean = BigShopSaveBean.getInstance();
        mBigShopSaveBean.json = null;
        mBigShopSaveBean.id = "";
        mBigShopSaveBean.name = null;
        Bundle bundle = new Bundle();
        bundle.putString("serial", mBean.getData().getSerial());
        bundle.putString("title", "预约上门");
        bundle.putString("content", "预约成功");
        bundle.putString("contentDetail", "恭喜您，预约上门成功啦");
        bundle.putString("url", ArouterUrl.LARGEORDERDETAIL);
        ArouterUtil.navigation(ArouterUrl.BIGSHOPSUCCEED, "bundle", bundle);
        getActivity().finish();

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so earlier choices stay.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE) {
                Bundle bundles = data.getExtras();
                address_data = (MyRecyleAddressBean.DataBean.ListBean) bundles.getSerializable("address_data");
                tvVillageAddress.setText(address_data.getAddress());
                // The label is the first character of the name, 先生 when gender is "1" and 女士
                // otherwise, then the phone; e.g. name "Abc", gender "1", phone 123 gives "A先生
                // 123".
                String xing = address_data.getName().substring(0, 1);
                tvAddressInformation.setText(xing + (address_data.getGender().equals("1") ? "先生    " : "女士   ") + address_data.getPhone());
                tvVillageAddress.setVisibility(View.VISIBLE);
                changeState();
            } else if (requestCode == REQUESTCODE2) {
                try {
                    // Cleared first so the parse below rebuilds it rather than adding to old
                    // records.
                    recordList.clear();
                    mLargeWasteList = data.getParcelableArrayListExtra("largeWasteList");
                    add_big_data = data.getStringExtra("add_big_data");
                    String add_data = data.getStringExtra("add_data");
                    data.getBooleanExtra("isCome", false);

                    LogManager.getLogger().e("add_big_data:%s", add_big_data);
                    LogManager.getLogger().e("add_data:%s", add_data);

                    // Only a non-empty item JSON is stored and parsed; each element gives an
                    // integer second_id and weight.
                    if (!TextUtils.isEmpty(add_big_data)) {
                        BigShopSaveBean.getInstance().json = add_big_data;
                        JSONArray obj = JSONObject.parseArray(add_big_data);
                        for (int i = 0; i < obj.size(); i++) {
                            JSONObject bean = obj.getJSONObject(i);
                            AddBigShopBean mAddBigBean = new AddBigShopBean();
                            mAddBigBean.setSecond_id(bean.getInteger("second_id"));
                            mAddBigBean.setWeight(bean.getInteger("weight"));
                            recordList.add(mAddBigBean);
                        }
                    }
                    // add_data holds rows with type, number, price and parent_id, while all_data
                    // holds categories whose id and name label those rows.
                    JSONArray array2 = JSONArray.parseArray(add_data);
                    // The row list is rebuilt from scratch on every result.
                    bigShopLl.removeAllViews();
                    // An empty selection clears the summary text and disables submit.
                    if (array2.size() == 0) {
                        bigShopLine.setVisibility(View.GONE);
                        tvBigType.setText("");
                        tvScrapTotalPrice.setText("");
                        changeState();
                        return;
                    }
                    bigShopLine.setVisibility(View.VISIBLE);
                    String all_data = data.getStringExtra("all_data");
                    System.out.println("=========================" + all_data);
                    JSONArray all = JSONArray.parseArray(all_data);
                    // Totals reset before summing so a second result does not add onto the first.
                    allNumber = 0;
                    allPrice = 0.00;
                    for (int nn = 0; nn < array2.size(); nn++) {
                        JSONObject object2 = array2.getJSONObject(nn);
                        String type = object2.getString("type");
                        String number = object2.getString("number");
                        String price = object2.getString("price");
                        String parent_id = object2.getString("parent_id");
                        View inflate = View.inflate(context, R.layout.item_big_shop, null);
                        LinearLayout ll_title = inflate.findViewById(R.id.ll_title);
                        TextView tv_waste_name = inflate.findViewById(R.id.tv_waste_name);
                        TextView tv_waste_price = inflate.findViewById(R.id.tv_waste_price);
                        TextView tv_waste_number = inflate.findViewById(R.id.tv_waste_number);
                        // Only the first row shows the header.
                        if (nn == 0)
                            ll_title.setVisibility(View.VISIBLE);
                        // Each row's parent_id is checked against every category id; the last
                        // match sets the label as name-type, and a row with no match keeps the
                        // layout's text.
                        for (int mm = 0; mm < all.size(); mm++) {
                            JSONObject object3 = all.getJSONObject(mm);
                            if (parent_id.equals(object3.getString("id"))) {
                                String name = object3.getString("name");
                                tv_waste_name.setText(name.concat("-").concat(type));
                            }
                        }
                        // Each row adds quantity times unit price; e.g. number "2" and price
                        // "15.5" add 31.0 to allPrice and 2 to allNumber.
                        allPrice += Integer.valueOf(number) * Double.valueOf(price);
                        tv_waste_number.setText("×".concat(number));
                        allNumber += Integer.valueOf(number);
                        tv_waste_price.setText(price + "绿叶币");
                        bigShopLl.addView(inflate);
                    }
                    appenText();
                    tvBigType.setText("共" + allNumber + "件");
                    changeState();
                } catch (Exception e) {
                    Log.e("BigShopFragment", "onStart: " + "计算错误=" + e.toString());
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Writes 共<count>件，参考总价：<price>绿叶币 with count and price coloured by TextClick spans; the price
     * is printed as a double, so 31 shows as 31.0.
     */
    private void appenText() {
        tvScrapTotalPrice.setText("共");
        SpannableStringBuilder builder = new SpannableStringBuilder(allNumber + "");
        // The span length uses the same string form as the builder text, so the whole number is
        // coloured.
        builder.setSpan(new TextClick(), 0, String.valueOf(allNumber).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvScrapTotalPrice.append(builder);
        tvScrapTotalPrice.append("件，参考总价：");
        SpannableStringBuilder builder1 = new SpannableStringBuilder(allPrice + "");
        builder1.setSpan(new TextClick(), 0, String.valueOf(allPrice).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvScrapTotalPrice.append(builder1);
        tvScrapTotalPrice.append("绿叶币");
    }

    /**
     * Used only for colour: onClick does nothing, and because updateDrawState skips the superclass
     * call the default link underline is not applied.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.primary_color));
        }
    }
}
