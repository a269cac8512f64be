/*
 * Declares the app's HTTP API as a Retrofit interface. Each method stands for one POST request,
 * and calling it on the Retrofit-built implementation returns an RxJava Observable that emits the
 * parsed reply. Every method except the two image uploads is form-encoded, so each annotated
 * parameter becomes one key/value pair in the request body. Most replies are wrapped in TResponse,
 * either with a typed payload or with Object where the caller reads the data itself;
 * getWechatOpenId alone returns its raw body as a String. The interface keeps no state and
 * enforces no order of calls.
 */
package com.ixsara.besthouse.net;

import com.ixsara.besthouse.activities.abouthome.bean.BulidingHouse;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationDetailBean;
import com.ixsara.besthouse.activities.abouthome.bean.PreparationLookBean;
import com.ixsara.besthouse.activities.myhouse.bean.MyhouseBean;
import com.ixsara.besthouse.activities.roommatch.HouseMatchBean;
import com.ixsara.besthouse.activities.station.bean.LookReviewItem;
import com.ixsara.besthouse.activities.station.bean.StationMyProjectInfo;
import com.ixsara.besthouse.activities.team.bean.CustomerDetailBean;
import com.ixsara.besthouse.activities.team.bean.Guest;
import com.ixsara.besthouse.activities.team.bean.LookItem;
import com.ixsara.besthouse.activities.team.bean.MemberAchiInfo;
import com.ixsara.besthouse.activities.team.bean.MemberList;
import com.ixsara.besthouse.activities.team.bean.TeamHouseItem;
import com.ixsara.besthouse.activities.team.bean.TeamInfo;
import com.ixsara.besthouse.bean.AuthBean;
import com.ixsara.besthouse.bean.HouseInfo;
import com.ixsara.besthouse.bean.mine.storeListBean;
import com.ixsara.besthouse.model.AuditListInfo;
import com.ixsara.besthouse.model.BasicClassInfo;
import com.ixsara.besthouse.model.MyProjectInfo;
import com.ixsara.besthouse.model.SecondHouseDetailsInfo;
import com.ixsara.besthouse.model.TwoLevelCommentInfo;
import com.ixsara.besthouse.ui.house.entity.ImageInfo;
import com.ixsara.besthouse.ui.house.entity.ReviewListInfo;
import com.ixsara.besthouse.ui.house.entity.VillageData;
import com.rent.zona.baselib.network.httpbean.TResponse;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonService {

    /**
     * Both arguments are Strings, so a null one is left out of the form rather than sent empty;
     * the untyped payload is read by the caller.
     */
    @FormUrlEncoded
    @POST("/api/BasicClass/upVersion")
    Observable<TResponse<Object>> judgeVersion(@Field("versionNumber") String versionNumber, @Field("device_type") String device_type);

    /**
     * The reply says only whether the server accepted the request. The code itself travels later
     * in the code field of verifyPhoneCode, loginWithPhoneCode, register, findPassword or
     * bindPhone.
     */
    @FormUrlEncoded
    @POST("/index.php/api/login/sendCode")
    Observable<TResponse<Object>> getPhoneCode(@Field("device_sn") String device_sn, @Field("type") String type, @Field("phoneNumber") String phoneNumber);

    /**
     * The server judges the code against the user_id and phoneNumber given here, so all three must
     * refer to the same account.
     */
    @FormUrlEncoded
    @POST("/index.php/api/sms/VerificationCode")
    Observable<TResponse<Object>> verifyPhoneCode(@Field("user_id") String user_id, @Field("code") String code, @Field("phoneNumber") String phoneNumber);


    /**
     * The form key is spelled device_toKen exactly as the server expects. Renaming the annotation
     * value changes the key on the wire even if the Java parameter stays the same.
     */
    @FormUrlEncoded
    @POST("/index.php/api/login/phoneLogin")
    Observable<TResponse<Object>> loginWithPhoneCode(@Field("phoneNumber") String phoneNumber, @Field("code") String code,
                                                      @Field("port_type") String port_type, @Field("device_toKen") String device_toKen);

    /**
     * The form keys match loginWithPhoneCode, with password in place of code, so both login styles
     * send the same port_type and device_toKen pair.
     */
    @FormUrlEncoded
    @POST("/index.php/api/login/login")
    Observable<TResponse<Object>> loginWithPwd(@Field("phoneNumber") String phoneNumber, @Field("password") String password,
                                                @Field("port_type") String port_type, @Field("device_toKen") String device_toKen);

    /**
     * Unlike the two login calls, this sends device_sn instead of device_toKen, and it also takes
     * a code and a type.
     */
    @FormUrlEncoded
    @POST("/index.php/api/login/register")
    Observable<TResponse<Object>> register(@Field("phoneNumber") String phoneNumber, @Field("password") String password,
                                            @Field("code") String code, @Field("type") String type, @Field("port_type") String port_type,
                                            @Field("device_sn") String device_sn);

    /**
     * The new password and the SMS code go in one request, so there is no separate verification
     * call before it.
     */
    @FormUrlEncoded
    @POST("/index.php/api/login/retrieveThePassword")
    Observable<TResponse<Object>> findPassword(@Field("phoneNumber") String phoneNumber, @Field("password") String password,
                                                @Field("code") String code, @Field("port_type") String port_type);


    /**
     * This path sits under /api/myUser without the index.php segment that auth and authCopy use,
     * so the two resolve to different server paths.
     */
    @FormUrlEncoded
    @POST("/api/myUser/authAccount")
    Observable<TResponse<Object>> bindPhone(@Field("phoneNumber") String phoneNumber, @Field("code") String code,
                                             @Field("open_id") String open_id, @Field("port_type") String port_type, @Field("device_toKen") String device_toKen);

    /**
     * This is the short overload of the home search. Only the text, type and paging are sent, so
     * every filter the longer overload carries is absent from the form.
     */
    @FormUrlEncoded
    @POST("/index.php/api/home/search")
    Observable<TResponse<Object>> searchHouse(@Field("searchValue") String searchValue, @Field("type") int type,
                                               @Field("limit") int limit, @Field("offset") int offset);

    /**
     * This overload shares the same path as the short one and adds filters. All filters except
     * houseModel are ints and so are always sent: priceMin 0 reaches the server as "0", not as a
     * missing key. Only houseModel can be dropped by passing null.
     */
    @FormUrlEncoded
    @POST("/index.php/api/home/search")
    Observable<TResponse<Object>> searchHouse(@Field("searchValue") String searchValue, @Field("type") int type,
                                               @Field("houseModel") String houseModel, @Field("priceMin") int priceMin, @Field("priceMax") int priceMax,
                                               @Field("houseType") int houseType, @Field("renovation") int renovation,
                                               @Field("rentingType") int rentingType, @Field("sexRestriction") int sexRestriction,
                                               @Field("limit") int limit, @Field("offset") int offset);

    /**
     * The reply carries no typed payload; callers read the user fields from the untyped data.
     */
    @FormUrlEncoded
    @POST("/index.php/api/user/AccessTo")
    Observable<TResponse<Object>> getUserInfo(@Field("device_sn") String device_sn, @Field("type") String type, @Field("user_id") String user_id);

    /**
     * Only user_id is sent; the server decides which tabs to return for that user.
     */
    @FormUrlEncoded
    @POST("/index.php/api/home/classification")
    Observable<TResponse<Object>> getHomeTabs(@Field("user_id") String user_id);

    /**
     * port_type is an int here but a String in the login calls. On the wire both become the same
     * text, so either type reaches the server identically.
     */
    @FormUrlEncoded
    @POST("/index.php/api/adv/home")
    Observable<TResponse<Object>> getAdv(@Field("type") int type, @Field("port_type") int port_type);

    /**
     * The interface does no paging arithmetic: limit and offset go out exactly as the caller
     * computes them.
     */
    @FormUrlEncoded
    @POST("/index.php/api/home/houseDynamic")
    Observable<TResponse<Object>> getHomeHouseList(@Field("type") int type, @Field("limit") int limit, @Field("offset") int offset);

    /**
     * This uses the leading-slash path style, so it resolves from the host root whatever path the
     * base URL carries.
     */
    @FormUrlEncoded
    @POST("/api/User/userPushRecord")
    Observable<TResponse<Object>> getNotices(@Field("user_id") String user_id, @Field("limit") int limit, @Field("offset") int offset);

    /**
     * This is a typed house list on the same relative path as getHouseList. Here most filters are
     * ints and always sent, so renovate 0 arrives as renovate=0. getHouseList takes Strings
     * instead, and there a null renovate leaves the key out.
     */
    @FormUrlEncoded
    @POST("index.php/api/house/list")
    Observable<TResponse<ArrayList<HouseInfo>>> HouseList(@Field("location") String location,@Field("houseSellType") int houseSellType,
                                                          @Field("houseType") int houseType,@Field("layout") String layout,
                                                          @Field("villageTitle") String villageTitle,@Field("renovate") int renovate,
                                                          @Field("areaMin") int areaMin,@Field("areaMax") int areaMax,
                                                          @Field("stairsRateMinMin") int stairsRateMinMin,@Field("stairsRateMinMax") int stairsRateMinMax,
                                                          @Field("priceMin") int priceMin,@Field("priceMax") int priceMax,
                                                          @Field("orientation") String orientation,@Field("ageMax") int ageMax,
                                                          @Field("ageMix") int ageMix,@Field("rentingType") String rentingType,
                                                          @Field("limit") int limit,@Field("offset") int offset);

    /**
     * Project filters are Strings and can be dropped with null, while user_id, limit and offset
     * are ints and always present.
     */
    @FormUrlEncoded
    @POST("index.php/api/StationedInTheField/myProject")
    Observable<TResponse<StationMyProjectInfo>> myProject(@Field("user_id") int user_id,@Field("type") String type,
                                                          @Field("houseType") String houseType,@Field("PropertyType") String PropertyType,
                                                          @Field("limit") int limit,@Field("offset") int offset);

    /**
     * This hits the same like action as starHouse, but through a relative path and with a typed
     * BasicClassInfo reply instead of Object.
     */
    @FormUrlEncoded
    @POST("index.php/api/BasicClass/like")
    Observable<TResponse<BasicClassInfo>> BasicClass(@Field("user_id") int user_id, @Field("building_id") int building_id,
                                                     @Field("status") int status, @Field("type") int type);
    /**
     * The reply is deserialized straight into a list of LookReviewItem, so its shape must match
     * the server's data array.
     */
    @FormUrlEncoded
    @POST("index.php/api/StationedInTheField/list")
    Observable<TResponse<ArrayList<LookReviewItem>>> StationedInTheFieldList(@Field("user_id") int user_id, @Field("type") int type,
                                                                             @Field("limit") int limit, @Field("offset") int offset);
    /**
     * audit_id is an int here, whereas Audit sends it as a String; remake goes out under that
     * exact key.
     */
    @FormUrlEncoded
    @POST("index.php/api/StationedInTheField/audit")
    Observable<TResponse<Object>> StationedInTheFieldAudit(@Field("user_id") int user_id, @Field("type") int type,
                                                                             @Field("audit_id") int audit_id, @Field("remake") String remake );


    /**
     * title filters the village list; a null title omits the key altogether.
     */
    @FormUrlEncoded
    @POST("index.php/api/house/housingList")
    Observable<TResponse<VillageData>> housingList(@Field("title") String title, @Field("limit") int limit,
                                                         @Field("offset") int offset);

    /**
     * audit_id is a String here, unlike the int in StationedInTheFieldAudit, so its format is left
     * to the caller and a null drops the key.
     */
    @FormUrlEncoded
    @POST("index.php/api/Audit/audit")
    Observable<TResponse<Object>> Audit(@Field("user_id") int user_id, @Field("type") int type,
                                                                                          @Field("audit_id") String audit_id, @Field("remake") String remake);

    /**
     * type is a String here, so passing null sends no type at all rather than 0.
     */
    @FormUrlEncoded
    @POST("index.php/api/Audit/list")
    Observable<TResponse<ArrayList<AuditListInfo>>> AuditList(@Field("user_id") int user_id, @Field("type") String type,
                                                              @Field("limit") int limit, @Field("offset") int offset);
    /**
     * images is a single String, so any ids returned by imgUpload or uploadImages must be joined
     * by the caller before being passed.
     */
    @FormUrlEncoded
    @POST("index.php/api/CaseField/power")
    Observable<TResponse<ReviewListInfo>> CaseField(@Field("user_id") int user_id, @Field("building_id") int building_id,
                                                    @Field("title") String title,@Field("content") String content, @Field("images") String images);


    /**
     * The absolute URL makes Retrofit ignore the base URL for this call only. The reply is not
     * wrapped in TResponse but emitted as a raw String, which the caller parses; producing a
     * String body depends on a matching converter on the Retrofit instance.
     */
    @FormUrlEncoded
    @POST("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<String> getWechatOpenId(@Field("appid") String appid,
                                       @Field("secret") String secret,
                                       @Field("code") String code,
                                       @Field("grant_type") String grant_type);

    /**
     * The open_id passed here is the one later sent to bindPhone; the reply is parsed into
     * AuthBean.
     */
    @FormUrlEncoded
    @POST("index.php/api/myUser/auth")
    Observable<TResponse<AuthBean>> auth(@Field("open_id") String open_id, @Field("port_type") String port_type);

    /**
     * This sends the same request as auth to the same path, but leaves the payload as Object for
     * callers that need the unparsed data.
     */
    @FormUrlEncoded
    @POST("index.php/api/myUser/auth")
    Observable<TResponse<Object>> authCopy(@Field("open_id") String open_id, @Field("port_type") String port_type);

    /**
     * This is the typed new-property list. getHouseList_New calls the same path but adds sortType
     * and returns Object; price bounds are Strings here, so a null bound is omitted.
     */
    @FormUrlEncoded
    @POST("index.php/api/NewProperty/list")
    Observable<TResponse<ArrayList<BulidingHouse>>> NewPropertyList(@Field("location") String location, @Field("house_type") String house_type,
                                                                    @Field("trait") String trait, @Field("newHouseTitle") String newHouseTitle,
                                                                    @Field("priceMin") String priceMin, @Field("priceMax") String priceMax,
                                                                    @Field("orderBy") String orderBy,
                                                                    @Field("limit") int limit, @Field("offset") int offset);
    /**
     * This uses the leading-slash path style, unlike getHouseDetail_old, so the two resolve
     * differently when the base URL has a path.
     */
    @FormUrlEncoded
    @POST("/index.php/api/NewProperty/buildingDetail")
    Observable<TResponse<Object>> getHouseDetail_new(@Field("user_id") String user_id, @Field("building_id") String building_id);

    /**
     * This calls the same endpoint as houseDetail with String ids and an untyped reply; the form
     * keys are identical, so the server sees the same request.
     */
    @FormUrlEncoded
    @POST("index.php/api/house/houseDetail")
    Observable<TResponse<Object>> getHouseDetail_old(@Field("house_id") String house_id, @Field("user_id") String user_id);

    /**
     * status and type are ints and always sent, while the customer and partner details are Strings
     * that drop out when null. The reply is parsed as a list of BulidingHouse.
     */
    @FormUrlEncoded
    @POST("index.php/api/NewProperty/preparation")
    Observable<TResponse<ArrayList<BulidingHouse>>> NewPropertyPreparation(@Field("user_id") int user_id, @Field("newHouseId") int newHouseId,
                                                                           @Field("customer_name") String customer_name,
                                                                           @Field("customer_tel") String customer_tel,
                                                                           @Field("status") int status,
                                                                           @Field("sex") String sex,
                                                                           @Field("look_time") String look_time,
                                                                           @Field("part_name") String part_name,
                                                                           @Field("part_tel") String part_tel,
                                                                           @Field("type") int type);

    /**
     * Types are mixed, which changes what reaches the server. With areaMin 0 and areaMax null,
     * areaMin=0 is sent but areaMax is missing. The same holds for stairsRateMinMax and priceMax
     * against their int lower bounds.
     */
    @FormUrlEncoded
    @POST("index.php/api/house/recommend")
    Observable<TResponse<ArrayList<HouseInfo>>> recommend(@Field("location") String location,@Field("village_id") int village_id,
                                                          @Field("houseSellType") int houseSellType,@Field("houseType") int houseType,
                                                          @Field("layout") String layout,@Field("villageTitle") String villageTitle,
                                                          @Field("renovate") int renovate,@Field("areaMin") int areaMin,
                                                          @Field("areaMax") String areaMax,@Field("stairsRateMinMin") int stairsRateMinMin,
                                                          @Field("stairsRateMinMax") String stairsRateMinMax,@Field("priceMin") int priceMin,
                                                          @Field("priceMax") String priceMax,@Field("orientation") String orientation,
                                                          @Field("limit") int limit,@Field("offset") int offset);

    /**
     * Only the capital M separates this from myProject. The two call different endpoints and
     * return different payload types.
     */
    @FormUrlEncoded
    @POST("index.php/api/CaseField/auditManageMyProject")
    Observable<TResponse<ArrayList<MyProjectInfo>>> MyProject(@Field("user_id") int user_id);

    /**
     * Twenty-five positional parameters, many of them adjacent Strings such as the three
     * apartment_ fields, so swapping two arguments still compiles and sends values under the wrong
     * keys. The image and cover ids are passed as Strings built by the caller.
     */
    @FormUrlEncoded
    @POST("index.php/api/house/index")
    Observable<TResponse<Object>> releaseHouse(@Field("user_id") int user_id, @Field("is_type") int is_type,
                                         @Field("houseType") int houseType, @Field("title") String title,
                                         @Field("commissionId") String commissionId, @Field("communityName") String communityName,
                                         @Field("doorNumber") String doorNumber, @Field("apartment_shi") String apartment_shi,
                                         @Field("apartment_ting") String apartment_ting,@Field("apartment_wei") String apartment_wei,
                                         @Field("ofArea") String ofArea, @Field("innerArea") String innerArea,
                                         @Field("price") String price,@Field("resources") int resources,@Field("renovate") int renovate,
                                         @Field("label") String label, @Field("orientation") String orientation,
                                         @Field("content") String content, @Field("stairsRate") String stairsRate,
                                         @Field("houseFacilitiesId") String houseFacilitiesId,
                                         @Field("img_id") String img_id, @Field("commissionBargaining") int commissionBargaining,
                                         @Field("rentingType") int rentingType, @Field("paymentMethod") String paymentMethod,
                                         @Field("coverPhotoId") String coverPhotoId
                                        );
    /**
     * This sends the same form keys as releaseHouse with house_id in front, but to a different
     * path, so any field added to one method does not reach the other by itself.
     */
    @FormUrlEncoded
    @POST("index.php/api/StationedInTheField/houseUpdate")
    Observable<TResponse<Object>> houseUpdate(@Field("house_id") int house_id,@Field("user_id") int user_id,
                                               @Field("is_type") int is_type,
                                               @Field("houseType") int houseType, @Field("title") String title,
                                               @Field("commissionId") String commissionId, @Field("communityName") String communityName,
                                               @Field("doorNumber") String doorNumber, @Field("apartment_shi") String apartment_shi,
                                               @Field("apartment_ting") String apartment_ting,@Field("apartment_wei") String apartment_wei,
                                               @Field("ofArea") String ofArea, @Field("innerArea") String innerArea,
                                               @Field("price") String price,@Field("resources") int resources,@Field("renovate") int renovate,
                                               @Field("label") String label, @Field("orientation") String orientation,
                                               @Field("content") String content, @Field("stairsRate") String stairsRate,
                                               @Field("houseFacilitiesId") String houseFacilitiesId,
                                               @Field("img_id") String img_id, @Field("commissionBargaining") int commissionBargaining,
                                               @Field("rentingType") int rentingType, @Field("paymentMethod") String paymentMethod,
                                               @Field("coverPhotoId") String coverPhotoId
    );
    /**
     * completeTime, guidancePrice and img_id are Strings, so the caller controls their format and
     * a null leaves them out.
     */
    @FormUrlEncoded
    @POST("index.php/api/Village/mkVillage")
    Observable<TResponse<Object>> mkVillage(@Field("user_id") int user_id, @Field("title") String title,
                                             @Field("address") String address, @Field("location") String location,
                                             @Field("completeTime") String completeTime, @Field("guidancePrice") String guidancePrice,
                                             @Field("img_id") String img_id
    );

    /**
     * This shares its path with reviewList but takes String ids and returns the list untyped.
     */
    @FormUrlEncoded
    @POST("index.php/api/houseComment/reviewList")
    Observable<TResponse<Object>> getHouseComment(@Field("house_id") String house_id,@Field("user_id") String user_id,
                                                  @Field("limit") int limit, @Field("offset") int offset);

    /**
     * anonymous is an int flag and always sent. images_id is a String and omitted when null.
     */
    @FormUrlEncoded
    @POST("index.php/api/houseComment/review")
    Observable<TResponse<ReviewListInfo>> HouseCommentReview (@Field("house_id") int house_id,@Field("user_id") int user_id,
                                               @Field("type") int type,@Field("anonymous") int anonymous,
                                               @Field("content") String content,@Field("images_id") String images_id);

    /**
     * This uses the same path as HouseList, but every filter is a String, so a filter can be left
     * out by passing null. Only limit and offset are ints and always sent.
     */
    @FormUrlEncoded
    @POST("index.php/api/house/list")
    Observable<TResponse<Object>> getHouseList(@Field("location") String location,@Field("houseSellType") String houseSellType,
                                               @Field("houseType") String houseType,@Field("layout") String layout,
                                               @Field("villageTitle") String villageTitle,@Field("renovate") String renovate,
                                               @Field("areaMin") String areaMin,@Field("areaMax") String areaMax,
                                               @Field("stairsRateMinMin") String stairsRateMinMin,@Field("stairsRateMinMax") String stairsRateMinMax,
                                               @Field("priceMin") String priceMin,@Field("priceMax") String priceMax,
                                               @Field("orientation") String orientation,@Field("ageMax") String ageMax,
                                               @Field("ageMix") String ageMix,@Field("rentingType") String rentingType,
                                               @Field("limit") int limit,@Field("offset") int offset);

    /**
     * This uses the same path as recommend, with village_id and every filter as Strings, so any of
     * them can be omitted with null.
     */
    @FormUrlEncoded
    @POST("index.php/api/house/recommend")
    Observable<TResponse<Object>> getHouseList_Same(@Field("location") String location,@Field("village_id") String village_id,
                                               @Field("houseSellType") String houseSellType,@Field("houseType") String houseType,
                                               @Field("layout") String layout,@Field("villageTitle") String villageTitle,
                                               @Field("renovate") String renovate,@Field("areaMin") String areaMin,
                                               @Field("areaMax") String areaMax,@Field("stairsRateMinMin") String stairsRateMinMin,
                                               @Field("stairsRateMinMax") String stairsRateMinMax,@Field("priceMin") String priceMin,
                                               @Field("priceMax") String priceMax,@Field("orientation") String orientation,
                                               @Field("limit") int limit,@Field("offset") int offset);

    /**
     * This matches NewPropertyList except for the extra sortType key and the untyped reply.
     */
    @FormUrlEncoded
    @POST("index.php/api/NewProperty/list")
    Observable<TResponse<Object>> getHouseList_New(@Field("location") String location, @Field("house_type") String house_type,
                                                   @Field("trait") String trait, @Field("newHouseTitle") String newHouseTitle,
                                                   @Field("priceMin") String priceMin, @Field("priceMax") String priceMax,
                                                   @Field("orderBy") String orderBy, @Field("sortType") String sortType,
                                                   @Field("limit") int limit, @Field("offset") int offset);

    /**
     * comment_id ties the reply to an existing top-level comment; the created reply comes back as
     * ReviewListInfo.
     */
    @FormUrlEncoded
    @POST("index.php/api/houseComment/twoLevelComment")
    Observable<TResponse<ReviewListInfo>> twoLevelComment(@Field("user_id") int user_id, @Field("content") String content,
                                                          @Field("comment_id") int comment_id);

    /**
     * Paging applies to the replies under one comment_id, not to the whole comment list.
     */
    @FormUrlEncoded
    @POST("index.php/api/houseComment/getTwoLevelComment")
    Observable<TResponse<ArrayList<TwoLevelCommentInfo>>> getTwoLevelComment(@Field("comment_id") int comment_id,
                                                                             @Field("limit") int limit, @Field("offset") int offset);

    /**
     * This is the typed form of getHouseComment: the ints are rendered as text, so the server sees
     * the same keys.
     */
    @FormUrlEncoded
    @POST("index.php/api/houseComment/reviewList")
    Observable<TResponse<ArrayList<ReviewListInfo>>> reviewList (@Field("house_id") int house_id,@Field("user_id") int user_id,
                                                  @Field("limit") int limit,@Field("offset") int offset);

    /**
     * The reply uses BasicClassInfo, the same type returned by the BasicClass like call.
     */
    @FormUrlEncoded
    @POST("index.php/api/houseComment/twoLevelLikes")
    Observable<TResponse<BasicClassInfo>> twoLevelLikes (@Field("user_id") int user_id,@Field("comment_id") int comment_id);

    @POST("index.php/api/img/upload")
    Observable<TResponse<ImageInfo>> imgUpload(@Body MultipartBody part);

    /**
     * This is the same as imgUpload, but the reply is a list with one ImageInfo per uploaded
     * image.
     */
    @POST("index.php/api/img/upload_images")
    Observable<TResponse<ArrayList<ImageInfo>>> uploadImages(@Body MultipartBody part);

    /**
     * The Java parameter is called house_id, but the form key is building_id, and only the key
     * reaches the server. This mirrors BasicClass through the leading-slash path, with String
     * values.
     */
    @FormUrlEncoded
    @POST("/index.php/api/BasicClass/like")
    Observable<TResponse<Object>> starHouse(@Field("user_id") String user_id,@Field("building_id") String house_id,
                                            @Field("status") String status,@Field("type") String type);

    /**
     * Both values are ints, so the report type is always sent, even when it is 0.
     */
    @FormUrlEncoded
    @POST("/index.php/api/ReportRecord/reportError")
    Observable<TResponse<Object>> reportRecordErr(@Field("user_id") int user_id,@Field("reportErrorType") int reportErrorType);


    /**
     * This sends type and house_id as ints. Its path differs from myUserEndAudit, which also acts
     * on a house_id.
     */
    @FormUrlEncoded
    @POST("index.php/api/StationedInTheField/houseAudit")
    Observable<TResponse<Object>> houseAudit(@Field("user_id") int user_id,@Field("type") int type,
                                             @Field("house_id") int house_id);

    /**
     * The push token is sent under the key token with the user's id; the reply is left untyped.
     */
    @FormUrlEncoded
    @POST("/index.php/api/User/upUserMessage")
    Observable<TResponse<Object>> registerPushToken(@Field("user_id") String user_id, @Field("token") String token);


    /**
     * village_id, type, house_type and the price bounds are ints and always sent, while the time,
     * area, layout and matching texts can be omitted with null.
     */
    @FormUrlEncoded
    @POST("index.php/api/house/matching")
    Observable<TResponse<ArrayList<HouseMatchBean>>> matching(
            @Field("user_id") int user_id, @Field("matching_time") String matching_time,
            @Field("area") String area, @Field("layout") String layout,
            @Field("type") int type, @Field("house_type") int house_type,
            @Field("village_id") int village_id,@Field("priceMin") int priceMin,
            @Field("priceMax") int priceMax, @Field("matching") String matching,
            @Field("limit") int limit, @Field("offset") int offset);

    /**
     * This is the typed form of getHouseDetail_old: the parameters come in the same order, and the
     * form keys and path are identical.
     */
    @FormUrlEncoded
    @POST("index.php/api/house/houseDetail")
    Observable<TResponse<SecondHouseDetailsInfo>> houseDetail(
            @Field("house_id") int house_id, @Field("user_id") int user_id);

    /**
     * The record is chosen by id alone; no user_id is sent.
     */
    @FormUrlEncoded
    @POST("index.php/api/user/myCustomerDetail")
    Observable<TResponse<CustomerDetailBean>> myCustomerDetail(@Field("id") int id);


    /**
     * time is an int here, while takeALook sends its time as a String. Only searchValue can be
     * dropped with null.
     */
    @FormUrlEncoded
    @POST("index.php/api/team/teamTakeALook")
    Observable<TResponse<ArrayList<LookItem>>> teamTakeALook(
            @Field("user_id") int user_id, @Field("type") int type,
            @Field("time") int time, @Field("searchValue") String searchValue,
            @Field("limit") int limit, @Field("offset") int offset);

    /**
     * user_id, type and time go out as ints, together with the paging pair.
     */
    @FormUrlEncoded
    @POST("index.php/api/team/teamCustomerList")
    Observable<TResponse<ArrayList<Guest>>> teamCustomerList(
            @Field("user_id") int user_id, @Field("type") int type,
            @Field("time") int time, @Field("limit") int limit,
            @Field("offset") int offset);

    /**
     * This adds an int houseType to the same user_id, type and time trio used by the other team
     * lists.
     */
    @FormUrlEncoded
    @POST("index.php/api/team/teamHouseList")
    Observable<TResponse<ArrayList<TeamHouseItem>>> teamHouseList(
            @Field("user_id") int user_id, @Field("type") int type,
            @Field("time") int time, @Field("houseType") int houseType,
            @Field("limit") int limit, @Field("offset") int offset);

    /**
     * No paging is sent; the whole team summary arrives as one TeamInfo.
     */
    @FormUrlEncoded
    @POST("index.php/api/team/myTeamCommission")
    Observable<TResponse<TeamInfo>> myTeamCommission(
            @Field("user_id") int user_id, @Field("type") int type);


    /**
     * The member is chosen by son_user_id, the same key delUser uses, and paging walks that
     * member's records.
     */
    @FormUrlEncoded
    @POST("index.php/api/team/sonUserCommission")
    Observable<TResponse<MemberAchiInfo>> sonUserCommission(
            @Field("son_user_id") int son_user_id,
            @Field("type") int type,
            @Field("limit") int limit, @Field("offset") int offset);


    /**
     * Only son_user_id is sent, so the server alone decides whether the caller may remove that
     * member.
     */
    @FormUrlEncoded
    @POST("index.php/api/team/delUser")
    Observable<TResponse<Object>> delUser(@Field("son_user_id") int son_user_id);

    /**
     * The reply is one MemberList object rather than a bare array, so paging data can travel
     * alongside the members.
     */
    @FormUrlEncoded
    @POST("index.php/api/team/userList")
    Observable<TResponse<MemberList>> userList(
            @Field("user_id") int user_id, @Field("searchValue") String searchValue,
            @Field("limit") int limit, @Field("offset") int offset);

    /**
     * The new member's password is sent as a plain form field next to name and mobile.
     */
    @FormUrlEncoded
    @POST("index.php/api/team/addUser")
    Observable<TResponse<Object>> addUser(
            @Field("user_id") int user_id, @Field("name") String name,
            @Field("password") String password, @Field("mobile") String mobile);


    /**
     * status, type and PropertyType are Strings and can be omitted, while time is an int and
     * always sent.
     */
    @FormUrlEncoded
    @POST("index.php/api/myUser/myReleaseHouse")
    Observable<TResponse<ArrayList<MyhouseBean>>> myReleaseHouse(
            @Field("user_id") int user_id, @Field("status") String status,
            @Field("time") int time, @Field("type") String type,
            @Field("PropertyType") String PropertyType,
            @Field("limit") int limit, @Field("offset") int offset);


    /**
     * The reply is a single storeListBean wrapping the results, not an ArrayList.
     */
    @FormUrlEncoded
    @POST("index.php/api/myUser/storeList")
    Observable<TResponse<storeListBean>> storeList(
            @Field("user_id") int user_id, @Field("searchValue") String searchValue,
            @Field("limit") int limit, @Field("offset") int offset);

    /**
     * store_id and store_type are both ints and always sent.
     */
    @FormUrlEncoded
    @POST("index.php/api/myUser/boundStore")
    Observable<TResponse<Object>> boundStore(
            @Field("user_id") int user_id, @Field("store_id") int store_id,
            @Field("store_type") int store_type);

    /**
     * Only user_id and house_id are sent to the myUser end action.
     */
    @FormUrlEncoded
    @POST("index.php/api/myUser/end")
    Observable<TResponse<Object>> myUserEndAudit(
            @Field("user_id") int user_id, @Field("house_id") int house_id);


    /**
     * searchValue is the only optional key; type and the paging ints are always present.
     */
    @FormUrlEncoded
    @POST("index.php/api/Audit/preparationList")
    Observable<TResponse<ArrayList<PreparationLookBean>>> preparationList(
            @Field("user_id") int user_id, @Field("type") int type,
            @Field("searchValue") String searchValue,  @Field("limit") int limit, @Field("offset") int offset);


    /**
     * remake is sent under that exact key, the same spelling the audit calls use.
     */
    @FormUrlEncoded
    @POST("index.php/api/Audit/preparationCustomerFollowupAdd")
    Observable<TResponse<Object>> preparationCustomerFollowupAdd(
            @Field("user_id") int user_id, @Field("preparation_id") int preparation_id,
            @Field("remake") String remake);


    /**
     * The preparation is chosen by a key named id, not preparation_id, though
     * preparationCustomerFollowupAdd uses preparation_id.
     */
    @FormUrlEncoded
    @POST("index.php/api/Audit/preparationLogs")
    Observable<TResponse<PreparationDetailBean>> preparationLogs(@Field("id") int id);


    /**
     * The key is spelled perparation_audit_id, and that spelling is what the server receives. time
     * is a String here, unlike the int time in the team lists.
     */
    @FormUrlEncoded
    @POST("index.php/api/Audit/takeALook")
    Observable<TResponse<Object>> takeALook(
            @Field("user_id") int user_id, @Field("perparation_audit_id") int perparation_audit_id,
            @Field("time") String time, @Field("img_id") String img_id);


}
