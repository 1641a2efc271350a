/*
 * Wraps each remote call the app makes as an RxJava Observable, behind one shared object reached
 * through get(). init(channel) must run first. It stores the Retrofit that RetrofitUtil builds for
 * that channel. Each request method then creates the matching service interface from it, passes
 * its arguments on, and returns the service's Observable. That Observable runs its work on the I/O
 * scheduler and delivers results on the Android main thread. Callers subscribe to run the request.
 * Apart from the two static fields nothing keeps state between calls, so once init has run the
 * methods can be called in any order.
 */
package cn.elretix.api;

import cn.elretix.api.bean.ArticleDetailBean;
import cn.elretix.api.bean.ArticleListBean;
import cn.elretix.api.bean.BaseResult;
import cn.elretix.api.bean.BluetoothInfoBean;
import cn.elretix.api.bean.ClubAddResult;
import cn.elretix.api.bean.ClubDelBean;
import cn.elretix.api.bean.ClubInfoBean;
import cn.elretix.api.bean.ClubListBean;
import cn.elretix.api.bean.DataRecordBean;
import cn.elretix.api.bean.DatasBean;
import cn.elretix.api.bean.DiaryBean;
import cn.elretix.api.bean.LoginRsult;
import cn.elretix.api.bean.MapLineRankResult;
import cn.elretix.api.bean.MapLineResult;
import cn.elretix.api.bean.MyBadgeBean;
import cn.elretix.api.bean.MyDeviceBean;
import cn.elretix.api.bean.MyInfoBean;
import cn.elretix.api.bean.MyPlanBean;
import cn.elretix.api.bean.MyWeekInfoBean;
import cn.elretix.api.bean.RankListBean;
import cn.elretix.api.bean.ScenePlaceBean;
import cn.elretix.api.bean.TrainLevelBean;
import cn.elretix.api.bean.TravelRouteBean;
import cn.elretix.api.bean.UploadVoiceResult;
import cn.elretix.api.bean.WeightDataBean;
import cn.elretix.api.req.LoginReq;
import cn.elretix.api.utils.ChannelUtils;
import cn.elretix.api.utils.RetrofitUtil;
import cn.elretix.api.worker.app.BluetoothInfo;
import cn.elretix.api.worker.app.Login;
import cn.elretix.api.worker.app.Register;
import cn.elretix.api.worker.club.ClubAdd;
import cn.elretix.api.worker.club.ClubDelMe;
import cn.elretix.api.worker.club.ClubDelOther;
import cn.elretix.api.worker.club.ClubInfo;
import cn.elretix.api.worker.club.ClubJoin;
import cn.elretix.api.worker.club.ClubList;
import cn.elretix.api.worker.club.ClubVoice;
import cn.elretix.api.worker.diary.DiaryAdd;
import cn.elretix.api.worker.diary.DiaryDel;
import cn.elretix.api.worker.diary.DiaryInfoAll;
import cn.elretix.api.worker.map.MapLineList;
import cn.elretix.api.worker.map.MapLineRank;
import cn.elretix.api.worker.my.DeviceBinding;
import cn.elretix.api.worker.my.EquipmentBinding;
import cn.elretix.api.worker.my.MyBadge;
import cn.elretix.api.worker.my.MyDeviceList;
import cn.elretix.api.worker.my.MyDeviceUpdate;
import cn.elretix.api.worker.my.MyInfo;
import cn.elretix.api.worker.my.MyInfoUpdate;
import cn.elretix.api.worker.my.MyPlan;
import cn.elretix.api.worker.my.MyPlanUpdate;
import cn.elretix.api.worker.my.MyTrainLevel;
import cn.elretix.api.worker.my.MyWeekInfo;
import cn.elretix.api.worker.record.ArticleDetail;
import cn.elretix.api.worker.record.ConsultingArticles;
import cn.elretix.api.worker.record.DataList;
import cn.elretix.api.worker.record.DataRecord;
import cn.elretix.api.worker.record.LastWeightRecord;
import cn.elretix.api.worker.record.MapRecord;
import cn.elretix.api.worker.record.PraiseUpdate;
import cn.elretix.api.worker.record.RankList;
import cn.elretix.api.worker.record.RecordAdd;
import cn.elretix.api.worker.record.WeightDataRecord;
import cn.elretix.api.worker.record.WeightRecordAdd;
import cn.elretix.api.worker.scene.SceneInfoAdd;
import cn.elretix.api.worker.scene.SceneInfoReset;
import cn.elretix.api.worker.scene.ScenePlace;
import cn.elretix.api.worker.scene.ScenePlaceUpdate;
import cn.elretix.api.worker.test.AddUnionid;
import cn.elretix.api.worker.travel.TravelInfoAdd;
import cn.elretix.api.worker.travel.TravelPlaceUpdate;
import cn.elretix.api.worker.travel.TravelReset;
import cn.elretix.api.worker.travel.TravelRouteAdd;
import cn.elretix.api.worker.travel.TravelRouteAll;
import cn.elretix.api.worker.travel.TravelRouteLast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

/**
 * Both fields are static, so the object from get() is only a handle to the shared Retrofit.
 * Instances carry no data of their own.
 */
public class API {
    /**
     * Set lazily by get() and never cleared afterwards.
     */
    private static API instance;
    /**
     * Shared by every call and static, so whichever init(channel) ran last decides the server for all
     * later requests. Until init runs it is null, and any request method throws
     * NullPointerException.
     */
    private static Retrofit retrofit;

    /**
     * This is an instance method that writes the static field, so calling it on any API object, or
     * calling it again with another channel, switches the server for every caller. Observables
     * returned before that call were already built from a proxy of the old Retrofit, so they keep
     * targeting the old server.
     */
    public void init(int channel) {
        retrofit = RetrofitUtil.getRetrofit(channel);
    }

    /**
     * Double-checked lazy creation. The outer null test skips the lock once an instance exists.
     * The inner test, run under the class lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static API get() {
        if (instance == null) {
            synchronized (API.class) {
                if (instance == null) {
                    instance = new API();
                }
            }
        }
        return instance;
    }


    /**
     * Each request method below follows the same steps. It builds a proxy for one service
     * interface from the current retrofit and calls the service method with its arguments
     * unchanged. The network work runs on Schedulers.io() and the results are handed to the main
     * thread. A new proxy is made on every call, so a later init takes effect from the next
     * request.
     */
    public Observable<BaseResult<List>> addUnionid(String unionid) {
        return retrofit.create(AddUnionid.class)
                .getResult(unionid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * page is forwarded as given. Nothing here checks its range, so a zero or negative page still
     * reaches the service.
     */
    public Observable<BaseResult<ArticleListBean>> articleList(int page) {
        return retrofit.create(ConsultingArticles.class)
                .getArticleList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * articleId goes out unchanged, and the body is a single ArticleDetailBean rather than a list.
     */
    public Observable<BaseResult<ArticleDetailBean>> articleDetail(int articleId) {
        return retrofit.create(ArticleDetail.class)
                .getResult(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged query: page counts from 1, type picks the ranking (0 day, 1 month, 2 total).
     */
    public Observable<BaseResult<RankListBean>> rankList(int page, int type) {
        // Both ints go to RankList.getResult by position, so swapping page and type would still
        // compile and send a request.
        return retrofit.create(RankList.class)
                .getResult(page, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This call and the other argument-free queries (myTrainLevel, myBadge, myPlan, myWeekInfo,
     * myDeviceList, travelRouteLast, travelRouteAll, clubList) pass nothing from the caller. What
     * they return depends only on the service and the client set up in init.
     */
    public Observable<BaseResult<MyInfoBean>> myInfo() {
        return retrofit.create(MyInfo.class)
                .getResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the int pages of articleList and rankList, this page is a String and is sent as text,
     * so the caller does any number formatting.
     */
    public Observable<BaseResult<DiaryBean>> diaryInfoAll(String page) {
        return retrofit.create(DiaryInfoAll.class)
                .getResult(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param page 页码
     */
    public Observable<BaseResult<MapLineRankResult>> getMapLineRank(String line, int page) {
        // line and page are passed to MapLineRank.getMapRank in that order. line is a String,
        // while page is an int.
        return retrofit.create(MapLineRank.class)
                .getMapRank(line, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<TrainLevelBean>> myTrainLevel() {
        return retrofit.create(MyTrainLevel.class)
                .getResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<MyBadgeBean>> myBadge() {
        return retrofit.create(MyBadge.class)
                .getResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<MyPlanBean>> myPlan() {
        return retrofit.create(MyPlan.class)
                .getResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<MyWeekInfoBean>> myWeekInfo() {
        return retrofit.create(MyWeekInfo.class)
                .getResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only deviceId is sent. Unlike getMapLineRank, this call takes no page argument.
     */
    public Observable<BaseResult<MapLineResult>> getMapLine(String deviceId) {
        return retrofit.create(MapLineList.class)
                .getMapLineList(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies the eleven LoginReq fields into positional arguments. The order unionId, openid,
     * headurl, nickName, city, province, country, age, sex, height, weight must match
     * Login.getResult exactly. A null req throws NullPointerException while those fields are read,
     * before any request is sent.
     */
    public Observable<BaseResult<LoginRsult>> login(LoginReq req) {
        return retrofit.create(Login.class)
                .getResult(req.unionId, req.openid, req.headurl, req.nickName,
                        req.city, req.province, req.country, req.age,
                        req.sex, req.height, req.weight)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Short overload that sends only email and password through a separate Login.getResult
     * signature.
     */
    public Observable<BaseResult<LoginRsult>> login(String email, String password) {
        // Both login overloads and register return the same LoginRsult type, so one result handler
        // can serve all three sign-in paths.
        return retrofit.create(Login.class)
                .getResult(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The body is a List of MyDeviceBean directly, unlike most calls here, which wrap a single
     * bean.
     */
    public Observable<BaseResult<List<MyDeviceBean>>> myDeviceList() {
        return retrofit.create(MyDeviceList.class)
                .getResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * mac is sent unchanged, and its format is not checked here.
     */
    public Observable<BaseResult<BluetoothInfoBean>> bluetoothInfo(String mac) {
        return retrofit.create(BluetoothInfo.class)
                .getResult(mac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All four arguments are Strings passed in the order nameEn, mac, deviceType, deviceName.
     * Because they share one type, the compiler cannot catch a swapped pair.
     */
    public Observable<BaseResult<String>> deviceBinding(String nameEn, String mac, String deviceType, String deviceName) {
        return retrofit.create(DeviceBinding.class)
                .getResult(nameEn, mac, deviceType, deviceName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * target goes out as an int. The body type is a raw List, so this update returns no typed
     * data.
     */
    public Observable<BaseResult<List>> myPlanUpdate(int target) {
        return retrofit.create(MyPlanUpdate.class)
                .getResult(target)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every profile field is required by the signature, and the int and float ones cannot be left
     * out. Callers therefore pass the current values for any fields they are not changing, in the
     * order age, nickName, headUrl, sex, height, weight, intro.
     */
    public Observable<BaseResult<List>> myInfoUpdate(int age, String nickName, String headUrl, int sex, float height, float weight, String intro) {
        return retrofit.create(MyInfoUpdate.class)
                .getResult(age, nickName, headUrl, sex, height, weight, intro)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The order here is deviceId, deviceName, deviceType. deviceBinding puts deviceType before
     * deviceName, so take care when moving values between the two calls.
     */
    public Observable<BaseResult<String>> myDeviceUpdate(String deviceId, String deviceName, String deviceType) {
        return retrofit.create(MyDeviceUpdate.class)
                .getResult(deviceId, deviceName, deviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Binds by deviceId alone, while deviceBinding sends name, mac and type.
     */
    public Observable<BaseResult<String>> equipmentBinding(String deviceId) {
        return retrofit.create(EquipmentBinding.class)
                .getResult(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * content, city and weather are forwarded unchanged. The caller supplies city and weather, and
     * nothing here looks them up.
     */
    public Observable<BaseResult<List>> diaryAdd(String content, String city, String weather) {
        return retrofit.create(DiaryAdd.class)
                .getResult(content, city, weather)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * userId is the only value sent, and the body is a raw List.
     */
    public Observable<BaseResult<List>> praiseUpdate(String userId) {
        return retrofit.create(PraiseUpdate.class)
                .getResult(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param deviceId 设备ID
     * @param time     用时
     * @param cal      卡路里
     * @param dis      路程
     * @param step     步数
     */
    public Observable<BaseResult<Object>> recordAdd(String deviceId, String time, String cal, String dis, String step) {
        // All five values are Strings, so the caller formats the numbers. They reach the service
        // in the same order as this method's parameters, unlike in funMapAdd.
        return retrofit.create(RecordAdd.class)
                .getResult(deviceId, time, cal, dis, step)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<TravelRouteBean>> travelRouteLast() {
        return retrofit.create(TravelRouteLast.class)
                .getResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no route id or other argument and returns a raw List body.
     */
    public Observable<BaseResult<List>> travelReset() {
        return retrofit.create(TravelReset.class)
                .getResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param routeId 路线ID
     * @param place   到达的地点序号
     */
    public Observable<BaseResult<Object>> travelPlaceUpdate(String routeId, int place) {
        // routeId is a String here but an int in travelInfoAdd. place is an int here but a String
        // in scenePlaceUpdate.
        return retrofit.create(TravelPlaceUpdate.class)
                .getResult(routeId, place)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * @param time  消耗时间
     * @param cal   卡路里
     * @param place 到达的地点序号
     * @param line  地图ID
     */
    public Observable<BaseResult<Object>> funMapAdd(String deviceId, String time,
                                                    String dis, String cal,
                                                    String step, String place, String line) {
        // The service receives deviceId, time, cal, dis, which differs from this method's
        // own order (dis before cal). Editing either signature means re-checking this
        // mapping.
        return retrofit.create(MapRecord.class)
                .getResult(deviceId, time, cal, dis, step, place, line)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The coordinates go out as four Strings in the order startX, startY, endX, endY. The body is
     * a single TravelRouteBean.
     */
    public Observable<BaseResult<TravelRouteBean>> travelRouteAdd(String startX, String startY, String endX, String endY) {
        return retrofit.create(TravelRouteAdd.class)
                .getResult(startX, startY, endX, endY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * @param deviceId 设备ID
     * @param routeId  路线ID
     * @param cal      卡路里
     * @param dis      路程
     * @param time     用时
     * @param step     步数
     */
    public Observable<BaseResult<String>> travelInfoAdd(String deviceId, int routeId, String cal, String dis,
                                                        String time, String step) {
        // The arguments reach the service in exactly this method's order. cal comes before dis,
        // the same order funMapAdd's service call uses, but the opposite of funMapAdd's own
        // parameters.
        return retrofit.create(TravelInfoAdd.class)
                .getResult(deviceId, routeId, cal, dis, time, step)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All four scene calls identify the scene by the name String rather than by a numeric id.
     */
    public Observable<BaseResult<ScenePlaceBean>> scenePlace(String name) {
        return retrofit.create(ScenePlace.class)
                .getResult(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<String>> sceneInfoReset(String name) {
        return retrofit.create(SceneInfoReset.class)
                .getResult(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param name  路线名
     * @param place 地点序号
     */
    public Observable<BaseResult<String>> scenePlaceUpdate(String name, String place) {
        // place is a String here, while travelPlaceUpdate takes place as an int. Callers convert
        // it to text first.
        return retrofit.create(ScenePlaceUpdate.class)
                .getResult(name, place)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends cal, dis and time in that order. Unlike recordAdd, it sends no deviceId or step.
     */
    public Observable<BaseResult<String>> sceneInfoAdd(String name, String cal, String dis, String time) {
        return retrofit.create(SceneInfoAdd.class)
                .getResult(name, cal, dis, time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<ClubListBean>> clubList() {
        return retrofit.create(ClubList.class)
                .getResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Three Strings are forwarded in the order name, group, intro. The body is a ClubAddResult
     * rather than a ClubInfoBean.
     */
    public Observable<BaseResult<ClubAddResult>> clubAdd(String name, String group, String intro) {
        return retrofit.create(ClubAdd.class)
                .getResult(name, group, intro)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<ClubInfoBean>> clubInfo(String clubId) {
        // Delegates with a null name. The one-argument and two-argument overloads share the same
        // service call.
        return retrofit.create(ClubInfo.class)
                .getResult(clubId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * name is passed through as given, so a null name here behaves exactly like the one-argument
     * overload.
     */
    public Observable<BaseResult<ClubInfoBean>> clubInfo(String clubId, String name) {
        return retrofit.create(ClubInfo.class)
                .getResult(clubId, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Only clubId is sent and no member is named. clubDelMember sends a memberId as well.
     */
    public Observable<BaseResult<List>> clubDelMe(String clubId) {
        return retrofit.create(ClubDelMe.class)
                .getResult(clubId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Goes through the ClubDelOther service and returns a ClubDelBean, whereas clubDelMe returns a
     * raw List.
     */
    public Observable<BaseResult<ClubDelBean>> clubDelMember(String clubId, String memberId) {
        return retrofit.create(ClubDelOther.class)
                .getResult(clubId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * detailId is the only value sent.
     */
    public Observable<BaseResult<List>> diaryDel(String detailId) {
        return retrofit.create(DiaryDel.class)
                .getResult(detailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<UploadVoiceResult>> upload(String url, MultipartBody.Part part) {
        // The multipart part is built by the caller. Uploads go through ClubVoice, and the
        // first argument is the URL, called on the app's server with its path kept.
        return retrofit.create(ClubVoice.class)
                .uploadVoice(ChannelUtils.onServer(url), part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns every route as a List of TravelRouteBean, while travelRouteLast returns a single
     * bean.
     */
    public Observable<BaseResult<List<TravelRouteBean>>> travelRouteAll() {
        return retrofit.create(TravelRouteAll.class)
                .getResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Identifies the club by name, while clubInfo, clubDelMe and clubDelMember use clubId.
     */
    public Observable<BaseResult<List>> clubJoin(String name) {
        return retrofit.create(ClubJoin.class)
                .getResult(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same page as rankList; type goes out as w_type.
     */
    public Observable<BaseResult<DataRecordBean>> dataRecord(int page, int type) {
        // Both ints go to DataRecord.getResult by position, in the order page, type.
        return retrofit.create(DataRecord.class)
                .getResult(page, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<WeightDataBean>> weightDataRecord(int page) {
        // The second service argument is always 1. Callers choose only the page.
        return retrofit.create(WeightDataRecord.class)
                .getResult(page, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<WeightDataBean.WeightData>> lastWeightData(String deviceId, int res, int currency) {
        // Sends no weight: this call is the query for the last weighing.
        return retrofit.create(LastWeightRecord.class)
                .getResult(deviceId, res, currency)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the same deviceId, res and currency that lastWeightData sends, with weight added as
     * the second argument. Both calls return a single WeightData.
     */
    public Observable<BaseResult<WeightDataBean.WeightData>> weightDataAdd(String deviceId, float weight, int res, int currency) {
        return retrofit.create(WeightRecordAdd.class)
                .weightRecordAdd(deviceId, weight, res, currency)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both password strings are sent without being compared here, so a mismatch is left for the
     * service to report.
     */
    public Observable<BaseResult<LoginRsult>> register(String email, String password, String passwordConfirm) {
        return retrofit.create(Register.class)
                .getResult(email, password, passwordConfirm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the page is sent, so the page size is whatever the server applies.
     */
    public Observable<BaseResult<DatasBean>> dataList(int page) {
        // Sends the page alone with no type, unlike dataRecord, and returns a DatasBean.
        return retrofit.create(DataList.class)
                .getResult(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
