/*
 * Lets a signed-in user pick one of four in-app products and buy it through Google Play, with the
 * server recording each order. A pay click runs CreatePayOrders, which consumes leftover
 * acknowledged purchases, then on a background thread asks the server to create an order, stores
 * the returned order and product ids, and launches the Play purchase. GoogleBillingUtil reports
 * back through the listener built in onCreate. A PURCHASED in-app purchase goes to verifyPayment,
 * which has the server confirm the order, reloads the account and closes the screen. OrdersId and
 * ProductId carry state between these steps, and the progress dialog stays up until a consume,
 * failure or error callback, or a failed server call, cancels it.
 */
package com.lordario.imgart;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.blankj.utilcode.util.SPUtils;
import com.lordario.imgart.bean.MsgPayOrderCreateResponseDts;
import com.lordario.imgart.bean.MsgPayOrdersUpdateResponseDts;
import com.lordario.imgart.bean.model.MsgPayOrderContentDts;
import com.lordario.imgart.bean.model.MsgPayOrdersDts;
import com.lordario.imgart.bean.model.MsgPayOrdersUpdateContentDts;
import com.lordario.imgart.utils.HttpUtils;
import com.lordario.imgart.utils.ToastUtils;
import com.tjbaobao.gitee.billing.GoogleBillingUtil;
import com.tjbaobao.gitee.billing.OnGoogleBillingListener;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;

public class PayActivity extends AppCompatActivity{

    /**
     * Billing helper built in onCreate; used by CreatePayOrders, verifyPayment, StartGooglePay and
     * ConsumePurchase, and released in onDestroy.
     */
    private GoogleBillingUtil googleBillingUtil;
    private Context mContext;
    private ProgressDialog dialog;
    /**
     * Collects the timestamped messages written by log(); in this class it is only ever appended
     * to.
     */
    private StringBuffer logBuffer = new StringBuffer();
    /**
     * Product ids registered with GoogleBillingUtil; the four radio buttons select indexes 0 to 3
     * of this array, in order.
     */
    private String[] AppSkusList = {"imgart.1usd", "imgart.2usd", "imgart.5usd", "imgart.10usd"};
    /**
     * The product the next pay click will order. It starts as the first entry and is overwritten
     * by the radio buttons and by the server's reply in CreatePayOrders.
     */
    private String ProductId = "imgart.1usd";
    /**
     * Server order id from the last successful create call; it stays null until then and is sent
     * along with Google's order id in verifyPayment.
     */
    private String OrdersId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        mContext = this;
        //工具栏标题
        setToolBar();

        //初始化商品列表
        GoogleBillingUtil.setSkus(AppSkusList,null);
        //是否自动确认购买，你也可以选择使用#acknowledgePurchase方法手动确认。
        GoogleBillingUtil.setIsAutoAcknowledgePurchase(false);
        //实例化
        googleBillingUtil = GoogleBillingUtil.getInstance().addOnGoogleBillingListener(this, new OnGoogleBillingListener() {
            @Override
            public void onQuerySuccess(String purchaseType, List<SkuDetails> skuProductDetailsList, boolean isSelf) {
            }

            @Override
            public void onQueryHistory(List<PurchaseHistoryRecord> purchaseHistoryList) {
            }

            @Override
            public boolean onPurchaseSuccess(Purchase purchase, boolean isSelf) {
                // Only the first SKU of the purchase is examined.
                String sku = purchase.getSkus().get(0);
                // Only the PURCHASED state leads to server verification; a PENDING purchase only
                // shows a toast.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    String skuType = googleBillingUtil.getSkuType(sku);
                    if (skuType == BillingClient.SkuType.INAPP) {
                        //表示内购，且已经购买成功但未处理的订单
                        Toast.makeText(mContext, "内购成功", Toast.LENGTH_LONG).show();
                        System.out.println(purchase.getOrderId());
                        System.out.println(purchase.getOriginalJson());
                        System.out.println(purchase.getPurchaseToken());
                        // OrdersId is the server order created in CreatePayOrders before Play was
                        // opened; purchase.getOrderId is Google's id for the same sale, and the
                        // server gets both.
                        verifyPayment(OrdersId, purchase.getOrderId(), purchase);
                    } else if (skuType == BillingClient.SkuType.SUBS) {
                        //表示订阅，且当前为新购订阅成功状态
                        Toast.makeText(mContext, "订阅成功", Toast.LENGTH_LONG).show();
                    }
                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    //表示待处理的订单
                    Toast.makeText(mContext, "待处理的订单", Toast.LENGTH_LONG).show();
                }
                return sku != "noads";
            }

            @Override
            public void onAcknowledgePurchaseSuccess(boolean isSelf) {
                Toast.makeText(mContext, getString(R.string.payactivity_pay_confirm_success_tips), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onConsumeSuccess(String purchaseToken, boolean isSelf) {
                // Consumption is the last billing step of a purchase, so the waiting dialog is
                // closed here.
                Toast.makeText(mContext, getString(R.string.payactivity_pay_success_tips), Toast.LENGTH_LONG).show();
                if (dialog != null)
                    dialog.cancel();
            }

            @Override
            public boolean onRecheck(String skuType, Purchase purchase, boolean isSelf) {
                // Only records the leftover purchase in logBuffer; no server call is made from
                // this callback.
                StringBuffer buffer = new StringBuffer();
                buffer.append("检测到未处理的订单($skuType):${purchase.sku}(${getPurchaseStateTxt(purchase.purchaseState)})");
                log(buffer.toString());
                return purchase.getSkus().get(0) != "noads";
            }

            @Override
            public void onSetupSuccess(boolean isSelf) {
                log("内购服务初始化完成");
            }

            @Override
            public void onFail(GoogleBillingUtil.GoogleBillingListenerTag tag, int responseCode, boolean isSelf) {
                log("操作失败:tag=${tag.name},responseCode=$responseCode");
                // Any billing failure ends the wait: a toast is shown and the dialog closed, if
                // one was opened.
                Toast.makeText(mContext, getString(R.string.payactivity_pay_fail_tips), Toast.LENGTH_LONG).show();
                if (dialog != null)
                    dialog.cancel();
            }

            @Override
            public void onError(GoogleBillingUtil.GoogleBillingListenerTag tag, boolean isSelf) {
                log("发生错误:tag=${tag.name}");
                Toast.makeText(mContext, getString(R.string.payactivity_pay_error_tips), Toast.LENGTH_LONG).show();
                if (dialog != null)
                    dialog.cancel();
            }
        }).build(this);

        // The pay button always creates a server order for whatever ProductId holds at the moment
        // of the click.
        Button pay = findViewById(R.id.button2);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreatePayOrders(ProductId);
            }
        });

        RadioGroup radioGroup = findViewById(R.id.product_list);


        RadioButton rb1 = findViewById(R.id.radiobutton1);
        RadioButton rb2 = findViewById(R.id.radiobutton2);
        RadioButton rb3 = findViewById(R.id.radiobutton3);
        RadioButton rb4 = findViewById(R.id.radiobutton4);
        // Each button unchecks the other three and selects its own array index, keeping one choice
        // at a time. The unchecking fires the others' listeners with isChecked false, and those
        // calls do nothing.
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    rb2.setChecked(false);
                    rb3.setChecked(false);
                    rb4.setChecked(false);
                    ProductId = AppSkusList[0];
                }
            }
        });
        // Second option selects index 1.
        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    rb1.setChecked(false);
                    rb3.setChecked(false);
                    rb4.setChecked(false);
                    ProductId = AppSkusList[1];
                }
            }
        });
        // Third option selects index 2.
        rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    rb1.setChecked(false);
                    rb2.setChecked(false);
                    rb4.setChecked(false);
                    ProductId = AppSkusList[2];
                }
            }
        });
        // Fourth option selects index 3.
        rb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    rb1.setChecked(false);
                    rb2.setChecked(false);
                    rb3.setChecked(false);
                    ProductId = AppSkusList[3];
                }
            }
        });
    }

    private void setToolBar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.payactivity_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // The Up arrow only finishes the activity, returning to the previous screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击左上角箭头返回后的操作
                finish();
            }
        });
    }

    private void log(String msg)
    {
        // Each entry is the time, the message, then a blank line separating it from the next one.
        String str = String.format(Locale.getDefault(),"%s\n%s\n\n",getTime(), msg);
        logBuffer.append(str);
    }
    private String getTime(){
        Date date = new Date();
        // DateFormat.getInstance gives the default locale's short date and time format.
        DateFormat format = DateFormat.getInstance();
        return format.format(date);
    }

    /**
     * Runs only for signed-in users; otherwise it starts PayActivity again, whose onStart shows
     * the login tip and finishes.
     */
    private void CreatePayOrders(String productId)
    {
        if (UserActivity.CheckLoginStatus()) {
            String UserId = SPUtils.getInstance("UserInfo").getString("userId", "null");

            //消耗残留订单
            List<Purchase> purchaseList = googleBillingUtil.queryPurchasesInApp(this);
            // Acknowledged in-app purchases still held are consumed first, because Play will not
            // sell a one-time product again while it is still owned.
            for (Purchase purchase : purchaseList) {
                if (purchase.isAcknowledged()) {
                    googleBillingUtil.consumeAsync(this, purchase.getPurchaseToken());
                }
            }
            // The dialog is indeterminate and cannot be cancelled by the user, so only the billing
            // callbacks or the error branches below close it.
            dialog = ProgressDialog.show(this, "Loading...", "Please wait...", true, false);

            // The server call runs on its own thread, because network calls are not allowed on the
            // main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FormBody formBody = new FormBody.Builder()
                            .add("ProductId", productId)
                            .add("UserId", UserId)
                            .add("packageName", "com.lordario.imgart")
                            .build();
                    //发送
                    try {
                        String content = HttpUtils.getInstance().SendPost("PayOrders/create", formBody);
                        MsgPayOrderCreateResponseDts msgDts = JSONObject.parseObject(content, MsgPayOrderCreateResponseDts.class);
                        MsgPayOrderContentDts msgModel = msgDts.getData();
                        if (msgModel.getStatusCode() == 200) {
                            MsgPayOrdersDts orderDts = msgModel.getData();
                            OrdersId = orderDts.getOrdersId();
                            ProductId = orderDts.getProductId();
                            // The order and product ids are also saved to the "PayOrders"
                            // preferences, so they outlive this activity.
                            SPUtils.getInstance("PayOrders").put("orderId", orderDts.getOrdersId());
                            SPUtils.getInstance("PayOrders").put("productId", orderDts.getProductId());
                            // Play is opened with the product id the server returned, which also
                            // overwrote ProductId above.
                            StartGooglePay(orderDts.getOrdersId(), orderDts.getProductId());
                        } else {
                            // On a non-200 reply the server's own message is shown after the
                            // dialog closes.
                            dialog.cancel();
                            ToastUtils.show(mContext, msgModel.getMessage());
                        }
                    } catch (Exception e) {
                        dialog.cancel();
                        ToastUtils.show(mContext, getString(R.string.network_connection_failed_tips));
                    }
                }
            }).start();
        }else{
            Intent mPayIntent = new Intent(mContext, PayActivity.class);
            startActivity(mPayIntent);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands this activity to the billing helper's teardown when the screen is destroyed.
        googleBillingUtil.onDestroy(this);
    }

    /**
     * Sends the server order id, Google's order id and the purchase token to the server. Only
     * status code 200 together with data status 1 counts as verified: an acknowledged purchase
     * then goes to ConsumePurchase, the account is reloaded, and the screen closes. A 200 reply
     * with any other data status leaves the screen open with no message.
     */
    private void verifyPayment(String oid, String GoogleOrderId, Purchase purchase)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //服务器验证是否成功，然后发送消耗请求
                FormBody formBody = new FormBody.Builder()
                        .add("OrdersId", oid)
                        .add("GoogleId", GoogleOrderId)
                        .add("PackageName", "com.lordario.imgart")
                        .add("purchaseToken", purchase.getPurchaseToken())
                        .build();
                //发送
                try {
                    String content = HttpUtils.getInstance().SendPost("PayOrders/update", formBody);
                    MsgPayOrdersUpdateResponseDts msgDts = JSONObject.parseObject(content, MsgPayOrdersUpdateResponseDts.class);
                    MsgPayOrdersUpdateContentDts msgModel = msgDts.getData();
                    if(msgModel.getStatusCode()==200) {
                        if(msgModel.getData().getstatus() == 1){

                            //提供商品
                            if (purchase.isAcknowledged()) {
                                ConsumePurchase(purchase.getPurchaseToken());
                            }

                            //刷新用户信息
                            UserActivity.GetAccountsInfo();
                            //完成直接退出本界面
                            PayActivity.this.finish();
                        }
                    }else{
                        // Server-side rejection shows the server's message; the dialog is left to
                        // the billing callbacks.
                        ToastUtils.show(mContext, msgModel.getMessage());
                    }
                } catch (Exception e) {
                    ToastUtils.show(mContext, getString(R.string.network_connection_failed_tips));
                }
            }
        }).start();

    }

    private void StartGooglePay(String OrderId, String ProductId)
    {
        // Opens Play's in-app purchase flow for the given product; the outcome arrives through the
        // listener registered in onCreate.
        googleBillingUtil.purchaseInApp(this, ProductId);
    }

    private void ConsumePurchase(String purchaseToken)
    {
        // Acknowledges the token through the billing helper, since auto-acknowledge was turned off
        // in onCreate.
        googleBillingUtil.acknowledgePurchase(this, purchaseToken);
    }

    @Override
    public void onStart() {
        //检查登录状态
        super.onStart();
        // Checked every time the screen becomes visible: with no signed-in user it shows the login
        // tip and closes.
        if (!UserActivity.CheckLoginStatus()) {
            Toast.makeText(mContext, getString(R.string.login_on_tips), Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
