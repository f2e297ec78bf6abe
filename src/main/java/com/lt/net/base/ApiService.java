/*
 * Declares the server's POST endpoints for Retrofit, and BaseModel builds the implementation
 * against the base URL plus a trailing slash so each relative path is appended under it. Every
 * method returns an RxJava Observable of MessageBean, which is cold: nothing is sent until
 * subscription, and each subscription sends a fresh request. Methods with a RequestBody parameter
 * post that body as given, and methods without one post an empty body. Paths are sent exactly as
 * written, letter case included.
 */
package com.lt.net.base;

import com.lt.net.entity.MessageBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 接口服务（路径相对于 HttpUtils.getBaseUrl()）
 */
public interface ApiService {

    // 账号
    @POST("General/Login/login")
    Observable<MessageBean> login(@Body RequestBody body);

    /**
     * Each login call takes a body built by the caller, and this interface does not fix which
     * parameters go inside it.
     */
    @POST("General/Login/loginCode")
    Observable<MessageBean> loginCode(@Body RequestBody body);

    @POST("General/Login/codeLogin")
    Observable<MessageBean> codeLogin(@Body RequestBody body);

    @POST("General/Login/register")
    Observable<MessageBean> register(@Body RequestBody body);

    @POST("General/Login/registerCode")
    Observable<MessageBean> registerCode(@Body RequestBody body);

    @POST("General/Login/forgetPwdCode")
    Observable<MessageBean> forgetPwdCode(@Body RequestBody body);

    @POST("General/Login/forgetPwd")
    Observable<MessageBean> forgetPwd(@Body RequestBody body);

    // 个人中心
    @POST("General/PersonalCenter/memberInfo")
    Observable<MessageBean> memberInfo(@Body RequestBody body);

    @POST("General/PersonalCenter/updateInfo")
    Observable<MessageBean> updateInfo(@Body RequestBody body);

    @POST("General/PersonalCenter/addComplaint")
    Observable<MessageBean> addComplaint(@Body RequestBody body);

    @POST("General/PersonalCenter/checkMemVip")
    Observable<MessageBean> checkMemVip(@Body RequestBody body);

    /**
     * The Java name keeps the path's spelling, senvenDaysVip. Renaming the method alone would not
     * change the request, because only the annotation string sets the path.
     */
    @POST("General/PersonalCenter/senvenDaysVip")
    Observable<MessageBean> senvenDaysVip(@Body RequestBody body);

    // 会员套餐和订单
    @POST("General/Recharge/comboList")
    Observable<MessageBean> comboList();

    /**
     * The Recharge calls other than comboList take a body, while comboList above takes none.
     */
    @POST("General/Recharge/submitRecharge")
    Observable<MessageBean> submitRecharge(@Body RequestBody body);

    @POST("General/Recharge/rechargeOrderList")
    Observable<MessageBean> rechargeOrderList(@Body RequestBody body);

    @POST("General/Recharge/rePay")
    Observable<MessageBean> rePay(@Body RequestBody body);

    @POST("General/Recharge/delOrder")
    Observable<MessageBean> delOrder(@Body RequestBody body);

    // 订阅
    @POST("General/Subscribe/subscribeList")
    Observable<MessageBean> subscribeList(@Body RequestBody body);

    @POST("General/Subscribe/subscribeListCount")
    Observable<MessageBean> subscribeListCount(@Body RequestBody body);

    @POST("General/Subscribe/subscribe")
    Observable<MessageBean> subscribe(@Body RequestBody body);

    @POST("General/Subscribe/addSubscribe")
    Observable<MessageBean> addSubscribe(@Body RequestBody body);

    @POST("General/Subscribe/editSubscribe")
    Observable<MessageBean> editSubscribe(@Body RequestBody body);

    @POST("General/Subscribe/delSubscribe")
    Observable<MessageBean> delSubscribe(@Body RequestBody body);

    // 查询条件
    @POST("Company/ItemSearchCondition/subscribeCondition")
    Observable<MessageBean> subscribeCondition();

    /**
     * This search-condition call and the ones after it take no parameters and post an empty body,
     * so their requests carry no filter.
     */
    @POST("Company/ItemSearchCondition/supplySearch")
    Observable<MessageBean> supplySearch();

    @POST("Company/ItemSearchCondition/inviteSearch")
    Observable<MessageBean> inviteSearch();

    @POST("Company/ItemSearchCondition/companySearch")
    Observable<MessageBean> companySearch();

    @POST("Company/ItemSearchCondition/constructorSearch")
    Observable<MessageBean> constructorSearch();

    @POST("Company/ItemSearchCondition/qualificationSearch")
    Observable<MessageBean> qualificationSearch();

    // 招标、中标和关注
    @POST("companyThree/ThreeItemList/tenderList")
    Observable<MessageBean> tenderList(@Body RequestBody body);

    /**
     * Unlike its neighbours, this path sits under ThreeBidItemList rather than ThreeItemList.
     */
    @POST("companyThree/ThreeBidItemList/bidItemList")
    Observable<MessageBean> bidItemList(@Body RequestBody body);

    @POST("companyThree/ThreeItemList/focusTenderList")
    Observable<MessageBean> focusTenderList(@Body RequestBody body);

    /**
     * check_focus, quit_focus and the other snake_case segments keep their underscores in the
     * path, even though the Java names are camelCase.
     */
    @POST("companyThree/ThreeItemList/check_focus")
    Observable<MessageBean> checkFocus(@Body RequestBody body);

    @POST("companyThree/ThreeItemList/focus")
    Observable<MessageBean> focus(@Body RequestBody body);

    @POST("companyThree/ThreeItemList/quit_focus")
    Observable<MessageBean> quitFocus(@Body RequestBody body);

    @POST("companyThree/ThreeItemList/getFocusCompany")
    Observable<MessageBean> getFocusCompany(@Body RequestBody body);

    @POST("companyThree/ThreeItemList/check_focus_company")
    Observable<MessageBean> checkFocusCompany(@Body RequestBody body);

    @POST("companyThree/ThreeItemList/focus_company")
    Observable<MessageBean> focusCompany(@Body RequestBody body);

    @POST("companyThree/ThreeItemList/quit_focus_company")
    Observable<MessageBean> quitFocusCompany(@Body RequestBody body);

    /**
     * This lives under companyThree, while constructorSearch above lives under
     * Company/ItemSearchCondition, so the two are separate endpoints.
     */
    @POST("companyThree/ThreeItemList/constructorListSearch")
    Observable<MessageBean> constructorListSearch(@Body RequestBody body);

    // 企业
    @POST("CompanyTwo/TwoItemList/companyList")
    Observable<MessageBean> companyList(@Body RequestBody body);

    @POST("CompanyTwo/TwoItemList/exceptionList")
    Observable<MessageBean> exceptionList(@Body RequestBody body);

    /**
     * The TTwoItemList segment differs from the TwoItemList used by the neighbouring calls and is
     * used as written. softwareCopyRightList and patentList share it.
     */
    @POST("CompanyTwo/TTwoItemList/qualificationList")
    Observable<MessageBean> qualificationList(@Body RequestBody body);

    // 企业详情
    @POST("CompanyThree/ThreeItemList/judgementList")
    Observable<MessageBean> judgementList(@Body RequestBody body);

    /**
     * These detail lists start with CompanyThree, with a capital C, which is a different prefix
     * string from the companyThree used by the tender and focus calls.
     */
    @POST("CompanyThree/ThreeItemList/punishList")
    Observable<MessageBean> punishList(@Body RequestBody body);

    @POST("CompanyThree/ThreeItemList/announceList")
    Observable<MessageBean> announceList(@Body RequestBody body);

    @POST("CompanyThree/ThreeItemList/noticeList")
    Observable<MessageBean> noticeList(@Body RequestBody body);

    /**
     * tradeMarkList, websiteList, partnerList and employeeList share the TwoExtensionList segment.
     */
    @POST("CompanyTwo/TwoExtensionList/tradeMarkList")
    Observable<MessageBean> tradeMarkList(@Body RequestBody body);

    @POST("CompanyTwo/TwoExtensionList/websiteList")
    Observable<MessageBean> websiteList(@Body RequestBody body);

    @POST("CompanyTwo/TwoExtensionList/partnerList")
    Observable<MessageBean> partnerList(@Body RequestBody body);

    @POST("CompanyTwo/TwoExtensionList/employeeList")
    Observable<MessageBean> employeeList(@Body RequestBody body);

    @POST("CompanyTwo/TTwoItemList/softwareCopyRightList")
    Observable<MessageBean> softwareCopyRightList(@Body RequestBody body);

    @POST("CompanyTwo/TTwoItemList/patentList")
    Observable<MessageBean> patentList(@Body RequestBody body);

    /**
     * companyDetail is the only call under Company/ItemDetail.
     */
    @POST("Company/ItemDetail/companyDetail")
    Observable<MessageBean> companyDetail(@Body RequestBody body);

    // 企业服务
    @POST("Enterprice/Eindex/index")
    Observable<MessageBean> index();
}
