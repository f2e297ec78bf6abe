/*
 * Fills one RecyclerView with one of three result lists (tenders, company inquiries or winning
 * bids), or with a single placeholder row, depending on the mode set through setSelectPosition.
 * Each list setter stores its list and also overwrites the shared length field, which getItemCount
 * reads, so the list set last decides the row count. onCreateViewHolder picks a layout from the
 * mode, and onBindViewHolder dispatches on the holder's class, reading only the list that belongs
 * to that holder type. Tapping a row opens a detail activity with the row's URL, id, title and
 * share URL as extras, and company rows can also open the phone dialer.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.activity.CompanyUrlActivity;
import com.lt.net.activity.UrlActivity2;
import com.lt.net.activity.UrlActivity3;
import com.lt.net.entity.BusinessInquiryResultListBean;
import com.lt.net.entity.ReceiveBidItemListBean;
import com.lt.net.entity.ReceiveTenderListBean;
import com.lt.net.utils.PlayerUtils;
import com.lt.net.utils.StringUtil;

import java.util.List;

public class IntegrateSelectRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ReceiveTenderListBean.DataBean.ItemListBean> mTenderListBean;//招标列表
    private List<BusinessInquiryResultListBean.DataBean.ItemListBean> mCompanyListBean;//企业商询
    private List<ReceiveBidItemListBean.DataBean.ItemListBean> mBidListBean;//中标项目列表
    private Context mContext;
    /**
     * Read each time a holder is created, so a change only affects holders created afterwards.
     * Already-bound holders of another type are skipped by onBindViewHolder's instanceof checks
     * and keep their old content.
     */
    private int selectPosition;
    /**
     * Size of whichever list was set last. Zero makes getItemCount report one row instead of none.
     */
    private int length;

    public IntegrateSelectRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Does not refresh the view, so the caller must notify the adapter after changing the mode,
     * and normally after setting the matching list.
     */
    public void setSelectPosition(int i) {
        selectPosition = i;
    }

    /**
     * Like the other two setters, this needs a non-null list because size() is called on it, and
     * it does not notify the adapter.
     */
    public void setProgramValue(List<ReceiveTenderListBean.DataBean.ItemListBean> program) {
        mTenderListBean = program;
        length = mTenderListBean.size();
    }

    public void setCompanyValue(List<BusinessInquiryResultListBean.DataBean.ItemListBean> companys) {
        mCompanyListBean = companys;
        length = mCompanyListBean.size();
    }

    public void setBidValue(List<ReceiveBidItemListBean.DataBean.ItemListBean> bidList) {
        mBidListBean = bidList;
        length = mBidListBean.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used: getItemViewType is not overridden, so every row has type 0 and
        // gets the layout for the current mode.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        //0代表招标，1代表企业查询，2代表中标，-1代表空数据
        if (selectPosition == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view, parent, false);
            holder = new ProgramViewHolder(view);

        } else if (selectPosition == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_integrated_business_view, parent, false);
            holder = new CompanyViewHolder(view);

        } else if (selectPosition == 2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_performance_select, parent, false);
            holder = new PerformanceViewHolder(view);
        } else if (selectPosition == -1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.default_bg, parent, false);
            holder = new DefaultViewHolder(view);

        }

        // Stays null if selectPosition is any value other than 0, 1, 2 or -1.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The empty-list guards in each branch matter because getItemCount reports one row when
        // length is 0, so without them get(position) would run on an empty list.
        if (holder instanceof ProgramViewHolder) {
            if (mTenderListBean == null || mTenderListBean.size() == 0) {
                return;
            }
            ((ProgramViewHolder) holder).mContentTextView.setText(Html.fromHtml(getTitle(TextUtils.htmlEncode(String.valueOf(mTenderListBean.get(position).getTendering_tile()))), getImageGetter(), null));
            ((ProgramViewHolder) holder).mAddressTextView.setText(mTenderListBean.get(position).getDistrict());

            ((ProgramViewHolder) holder).mTimeTextView.setText(mTenderListBean.get(position).getRelease_date());
            ((ProgramViewHolder) holder).mAmountTextVie.setText("" + String.format("%sw", PlayerUtils.yuanToWan(mTenderListBean.get(position).getAmount() + "")));
            // Above, the title is HTML-escaped before getTitle prepends the image tag, so
            // characters such as < or & in the title display as text while the tag still renders.
            // A null title becomes the text "null" through String.valueOf. The address is hidden
            // when the district is null or empty.
            if (!TextUtils.isEmpty(mTenderListBean.get(position).getDistrict())) {
                ((ProgramViewHolder) holder).mAddressTextView.setVisibility(View.VISIBLE);
            } else {
                ((ProgramViewHolder) holder).mAddressTextView.setVisibility(View.GONE);
            }

            // Compares the text already shown rather than the raw amount, so the amount is hidden
            // only when the formatted text is exactly "0w", for example when yuanToWan returns
            // "0".
            if ("0w".equals(((ProgramViewHolder) holder).mAmountTextVie.getText().toString())) {
                ((ProgramViewHolder) holder).mAmountTextVie.setVisibility(View.GONE);
            } else {
                ((ProgramViewHolder) holder).mAmountTextVie.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(mTenderListBean.get(position).getRelease_date())) {
                ((ProgramViewHolder) holder).mTimeTextView.setVisibility(View.VISIBLE);
            } else {
                ((ProgramViewHolder) holder).mTimeTextView.setVisibility(View.GONE);
            }

            ((ProgramViewHolder) holder).linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the index captured at bind time, but the list is read when the
                    // row is tapped, so it must still hold that row. The id is sent as a String
                    // through + "".
                    Intent intent = new Intent(mContext, UrlActivity3.class);
                    intent.putExtra("url", mTenderListBean.get(position).getSite_url());
                    intent.putExtra("procure_id", mTenderListBean.get(position).getId() + "");
                    intent.putExtra("name", mTenderListBean.get(position).getTendering_tile());
                    intent.putExtra("share_url", mTenderListBean.get(position).getShare_url());
                    intent.putExtra("title", "招标详情");
                    intent.putExtra("isDisplay", true);
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof CompanyViewHolder) {
            if (mCompanyListBean == null || mCompanyListBean.size() == 0) {
                return;
            }
            ((CompanyViewHolder) holder).mTitleTextView.setText(mCompanyListBean.get(position).getName());
            ((CompanyViewHolder) holder).mPerformanceCountView.setText(String.valueOf(mCompanyListBean.get(position).getPerformance_count()));
            ((CompanyViewHolder) holder).mPhoneNumberView.setText(String.valueOf(mCompanyListBean.get(position).getCertificate_count()));
            ((CompanyViewHolder) holder).mMembercertCountView.setText(String.valueOf(mCompanyListBean.get(position).getMember_cert_count()));
            ((CompanyViewHolder) holder).mJudgeCountView.setText(String.valueOf(mCompanyListBean.get(position).getJudge_count()));

            ((CompanyViewHolder) holder).mPayPhoneImageView.setVisibility(StringUtil.isEmpty(mCompanyListBean.get(position).getPhone_number()) ? View.GONE : View.VISIBLE);

            ((CompanyViewHolder) holder).mPayPhoneImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Checks the number again when tapped because the listener reads the current
                    // list, not the value seen at bind time.
                    if (!StringUtil.isEmpty(mCompanyListBean.get(position).getPhone_number())) {
                        // ACTION_DIAL only opens the dialer with the number filled in; it does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + mCompanyListBean.get(position).getPhone_number());
                        intent.setData(data);
                        mContext.startActivity(intent);
                    }
                }
            });

            ((CompanyViewHolder) holder).llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The company screen receives id as a String and no title or share extras.
                    Intent intent = new Intent(mContext, CompanyUrlActivity.class);
                    intent.putExtra("url", mCompanyListBean.get(position).getSite_url());
                    intent.putExtra("id", mCompanyListBean.get(position).getId() + "");
                    intent.putExtra("name", mCompanyListBean.get(position).getName());
                    mContext.startActivity(intent);
                }
            });

        } else if (holder instanceof PerformanceViewHolder) {

            if (mBidListBean == null || mBidListBean.size() == 0) {
                return;
            }
            ((PerformanceViewHolder) holder).mTitleTextView.setText(mBidListBean.get(position).getTendering_tile());
            // Fallback label for a procuring company name that is null, empty or only whitespace.
            // The isEmpty test runs first so trim() never runs on null.
            String nickName = "暂无企业数据";
            if (!TextUtils.isEmpty(mBidListBean.get(position).getProcure_company_name()) && !mBidListBean.get(position).getProcure_company_name().trim().equals("")) {
                nickName = mBidListBean.get(position).getProcure_company_name();
            }
            ((PerformanceViewHolder) holder).mNickNameTextView.setText(nickName);
            ((PerformanceViewHolder) holder).mAddressTextView.setText(mBidListBean.get(position).getDistrict());
            ((PerformanceViewHolder) holder).mAmountTextView.setText(String.format("%sw", PlayerUtils.yuanToWan(mBidListBean.get(position).getAmount() + "")));

            ((PerformanceViewHolder) holder).mTimeTextView.setText(mBidListBean.get(position).getRelease_date());

            ((PerformanceViewHolder) holder).mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same extras as tender rows, plus isShowGz set to 1, sent to a different
                    // activity with a different title.
                    Intent intent = new Intent(mContext, UrlActivity2.class);
                    intent.putExtra("url", mBidListBean.get(position).getSite_url());
                    intent.putExtra("procure_id", mBidListBean.get(position).getId() + "");
                    intent.putExtra("name", mBidListBean.get(position).getTendering_tile());
                    intent.putExtra("share_url", mBidListBean.get(position).getShare_url());
                    intent.putExtra("title", "中标项目");
                    intent.putExtra("isDisplay", true);
                    intent.putExtra("isShowGz", 1);
                    mContext.startActivity(intent);
                }
            });



            if (!TextUtils.isEmpty(mBidListBean.get(position).getDistrict())) {
                ((PerformanceViewHolder) holder).mAddressTextView.setVisibility(View.VISIBLE);
            } else {
                ((PerformanceViewHolder) holder).mAddressTextView.setVisibility(View.GONE);
            }

            // The amount is hidden only when getAmount() is null. Unlike tender rows, a zero
            // amount still shows, for example as "0w".
            if (mBidListBean.get(position).getAmount() == null) {
                ((PerformanceViewHolder) holder).mAmountTextView.setVisibility(View.GONE);
            } else {
                ((PerformanceViewHolder) holder).mAmountTextView.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(mBidListBean.get(position).getRelease_date())) {
                ((PerformanceViewHolder) holder).mTimeTextView.setVisibility(View.VISIBLE);
            } else {
                ((PerformanceViewHolder) holder).mTimeTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returning 1 for an empty result gives the placeholder layout (mode -1) one row to show.
        return length == 0 ? 1 : length;
    }

    /**
     * Holds the views of a tender row. linearLayout is the tap target that opens the details.
     */
    class ProgramViewHolder extends RecyclerView.ViewHolder {

        private TextView mContentTextView;//内容
        private TextView mAddressTextView;//出现城市
        private TextView mTimeTextView;//时间
        private TextView mAmountTextVie;//招标金额

        private LinearLayout linearLayout;//点击跳转详情布局

        ProgramViewHolder(View view) {
            super(view);
            mContentTextView = (TextView) view.findViewById(R.id.contentTextView);
            mAddressTextView = (TextView) view.findViewById(R.id.addressTextView);
            mTimeTextView = (TextView) view.findViewById(R.id.timeTextView);
            mAmountTextVie = (TextView) view.findViewById(R.id.amountTextView);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        }
    }

    /**
     * Holds a company row. mPhoneNumberView is bound to the certificate count, and the phone icon
     * is shown only when a number exists.
     */
    class CompanyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitleTextView;//公司标题
        private ImageView mPayPhoneImageView;//电话

        private TextView mPerformanceCountView;//业绩数量
        private TextView mPhoneNumberView;//证书数量
        private TextView mMembercertCountView;//成员证书数量
        private TextView mJudgeCountView;//裁判文书数量
        private LinearLayout llLayout;

        CompanyViewHolder(View view) {
            super(view);

            mTitleTextView = (TextView) view.findViewById(R.id.titleTextView);
            mPayPhoneImageView = (ImageView) view.findViewById(R.id.payPhoneImageView);

            mPerformanceCountView = (TextView) view.findViewById(R.id.performanceCountView);
            mPhoneNumberView = (TextView) view.findViewById(R.id.phoneNumberView);
            mMembercertCountView = (TextView) view.findViewById(R.id.membercertCountView);
            mJudgeCountView = (TextView) view.findViewById(R.id.judgeCountView);
            llLayout = (LinearLayout) view.findViewById(R.id.llLayout);
        }
    }

    /**
     * Holds a winning-bid row. mLinearLayout is the tap target for the bid detail screen.
     */
    class PerformanceViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitleTextView;//业绩标题
        private TextView mNickNameTextView;//昵称
        private TextView mAddressTextView;//地址
        private TextView mAmountTextView;//金额数量
        private TextView mTimeTextView;//时间

        private LinearLayout mLinearLayout;

        PerformanceViewHolder(View view) {
            super(view);
            mTitleTextView = (TextView) view.findViewById(R.id.titleTextView);
            mNickNameTextView = (TextView) view.findViewById(R.id.nickNameTextView);
            mAddressTextView = (TextView) view.findViewById(R.id.addressTextView);
            mAmountTextView = (TextView) view.findViewById(R.id.amountTextView);
            mTimeTextView = (TextView) view.findViewById(R.id.timeTextView);

            mLinearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        }
    }

    /**
     * Holds the placeholder row. It has no views to bind, so onBindViewHolder leaves it unchanged.
     */
    class DefaultViewHolder extends RecyclerView.ViewHolder {

        DefaultViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Html.fromHtml calls this for each img tag. It parses the src as an integer and loads the
     * drawable resource with that id, so a non-numeric src throws NumberFormatException. Bounds
     * are set to the intrinsic size because a drawable without bounds is drawn with zero size.
     */
    private Html.ImageGetter getImageGetter() {
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = mContext.getResources().getDrawable(Integer.parseInt(source));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };
        return imageGetter;
    }

    /**
     * Puts an image tag with a fixed numeric src, plus two spaces, before the title;
     * getImageGetter resolves that src. The title is inserted as is, so callers escape it first.
     */
    private String getTitle(String title) {
        String url = "2131558512";
        return "<img src='" + url + "'/>" + "  " + title;
    }


}
