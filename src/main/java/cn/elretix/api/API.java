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
 * Singleton facade over the server endpoints. Each method creates a fresh Retrofit service proxy
 * and returns a cold Observable. The request is sent only when it is subscribed, and again on each
 * subscription.
 */
public class API {
    private static API instance;
    /**
     * Shared by every call and static, so whichever init(type) ran last decides the server for all
     * later requests. Until init runs it is null, and any request method throws
     * NullPointerException.
     */
    private static Retrofit retrofit;

    /**
     * Must be called before the first request. Requests already built keep the Retrofit they were
     * created with.
     */
    public void init(int type) {
        retrofit = RetrofitUtil.getRetrofit(type);
    }

    /**
     * Lazily creates the single instance. The second null check under the lock stops two threads
     * that both saw null from each creating one.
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


    public Observable<BaseResult<List>> addUnionid(String unionid) {
        AddUnionid service = retrofit.create(AddUnionid.class);
        return service.getResult(unionid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<ArticleListBean>> articleList(int start) {
        // subscribeOn(io) runs the HTTP call off the main thread. observeOn(mainThread) lets
        // subscribers touch views directly. Every method below follows the same pattern.
        return retrofit.create(ConsultingArticles.class)
                .getArticleList(start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<ArticleDetailBean>> articleDetail(int articleId) {
        return retrofit.create(ArticleDetail.class)
                .getResult(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged query: start is the offset and limit is the page size, both passed through unchanged.
     */
    public Observable<BaseResult<RankListBean>> rankList(int start, int limit) {
        return retrofit.create(RankList.class)
                .getResult(start, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<MyInfoBean>> myInfo() {
        return retrofit.create(MyInfo.class)
                .getResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<DiaryBean>> diaryInfoAll(String user_id) {
        return retrofit.create(DiaryInfoAll.class)
                .getResult(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param userId 用户ID
     */
    public Observable<BaseResult<MapLineRankResult>> getMapLineRank(String mapId, int userId) {
        // userId is an int here, while the other user ids in this class are Strings.
        return retrofit.create(MapLineRank.class)
                .getMapRank(mapId, userId)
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

    public Observable<BaseResult<MapLineResult>> getMapLine(String mapId) {
        return retrofit.create(MapLineList.class)
                .getMapLineList(mapId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<LoginRsult>> login(LoginReq req) {
        // Fields go to the service positionally in this exact order, so it must match the
        // parameter order of Login.getResult(...).
        return retrofit.create(Login.class)
                .getResult(req.unionId, req.openid, req.headurl, req.nickName,
                        req.city, req.province, req.country, req.age,
                        req.sex, req.height, req.weight)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Short overload that sends only unionId and nickName through a separate Login.getResult
     * signature.
     */
    public Observable<BaseResult<LoginRsult>> login(String unionId, String nickName) {
        return retrofit.create(Login.class)
                .getResult(unionId, nickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<List<MyDeviceBean>>> myDeviceList() {
        return retrofit.create(MyDeviceList.class)
                .getResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<BluetoothInfoBean>> bluetoothInfo(String bluetooth) {
        return retrofit.create(BluetoothInfo.class)
                .getResult(bluetooth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<String>> deviceBinding(String deviceId, String name, String categaryId, String pic) {
        return retrofit.create(DeviceBinding.class)
                .getResult(deviceId, name, categaryId, pic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The payload type is a raw List, so callers get unchecked elements and usually only check the
     * result status.
     */
    public Observable<BaseResult<List>> myPlanUpdate(int target) {
        return retrofit.create(MyPlanUpdate.class)
                .getResult(target)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<List>> myInfoUpdate(int age, String nickName, String kg, int stepLength, float longitude, float latitude, String pic) {
        return retrofit.create(MyInfoUpdate.class)
                .getResult(age, nickName, kg, stepLength, longitude, latitude, pic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<String>> myDeviceUpdate(String categaryId, String deviceId, String name) {
        return retrofit.create(MyDeviceUpdate.class)
                .getResult(categaryId, deviceId, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<String>> equipmentBinding(String code) {
        return retrofit.create(EquipmentBinding.class)
                .getResult(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<List>> diaryAdd(String userId, String title, String content) {
        return retrofit.create(DiaryAdd.class)
                .getResult(userId, title, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<List>> praiseUpdate(String diaryId) {
        return retrofit.create(PraiseUpdate.class)
                .getResult(diaryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param range    路程
     * @param pace     配速
     * @param cal      卡路里
     * @param second   用时
     * @param routeMap 路线（经纬度数组。 transform成字符串。 例：”[[120.123,30.123],[120.456,30.345]]”）)
     */
    public Observable<BaseResult<Object>> recordAdd(String range, String pace, String cal, String second, String routeMap) {
        return retrofit.create(RecordAdd.class)
                .getResult(range, pace, cal, second, routeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<TravelRouteBean>> travelRouteLast() {
        return retrofit.create(TravelRouteLast.class)
                .getResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<List>> travelReset() {
        return retrofit.create(TravelReset.class)
                .getResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param placeId 地点ID
     * @param type    0-不通过 1-通过
     */
    public Observable<BaseResult<Object>> travelPlaceUpdate(String placeId, int type) {
        return retrofit.create(TravelPlaceUpdate.class)
                .getResult(placeId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * @param mapId 地图ID
     * @param race  配速
     * @param cal   卡路里
     * @param time  消耗时间
     */
    public Observable<BaseResult<Object>> funMapAdd(String mapId, String userName,
                                                    String userPic, String userId,
                                                    String race, String cal, String time) {
        // The service receives mapId, userName, userId, userPic, which differs from this method's
        // own order (userPic before userId). Editing either signature means re-checking this
        // mapping.
        return retrofit.create(MapRecord.class)
                .getResult(mapId, userName, userId, userPic, race, cal, time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<TravelRouteBean>> travelRouteAdd(String startHaisiId, String endHaisiId, String stepNum, String polyline) {
        return retrofit.create(TravelRouteAdd.class)
                .getResult(startHaisiId, endHaisiId, stepNum, polyline)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * @param detailsId   具体的行走路径的ID
     * @param placeId     地点ID
     * @param latitude    纬度
     * @param longitude   经度
     * @param departTime  出发时间
     * @param arrivalTime 到达时间
     */
    public Observable<BaseResult<String>> travelInfoAdd(String detailsId, int placeId, String latitude, String longitude,
                                                        String departTime, String arrivalTime) {
        return retrofit.create(TravelInfoAdd.class)
                .getResult(detailsId, placeId, latitude, longitude, departTime, arrivalTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<ScenePlaceBean>> scenePlace(String detailsId) {
        return retrofit.create(ScenePlace.class)
                .getResult(detailsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<String>> sceneInfoReset(String detailsId) {
        return retrofit.create(SceneInfoReset.class)
                .getResult(detailsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param routeId 每条路线ID
     * @param hysId   每个地点ID
     */
    public Observable<BaseResult<String>> scenePlaceUpdate(String routeId, String hysId) {
        return retrofit.create(ScenePlaceUpdate.class)
                .getResult(routeId, hysId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<String>> sceneInfoAdd(String detailsId, String placeId, String lon, String lat) {
        return retrofit.create(SceneInfoAdd.class)
                .getResult(detailsId, placeId, lon, lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<ClubListBean>> clubList() {
        return retrofit.create(ClubList.class)
                .getResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<ClubAddResult>> clubAdd(String clubId, String headPic, String name) {
        return retrofit.create(ClubAdd.class)
                .getResult(clubId, headPic, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<ClubInfoBean>> clubInfo(String clubId) {
        // Delegates with a null userId. The one-argument and two-argument overloads share the same
        // service call.
        return retrofit.create(ClubInfo.class)
                .getResult(clubId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<ClubInfoBean>> clubInfo(String clubId, String userId) {
        return retrofit.create(ClubInfo.class)
                .getResult(clubId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseResult<List>> clubDelMe(String clubId) {
        return retrofit.create(ClubDelMe.class)
                .getResult(clubId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseResult<ClubDelBean>> clubDelMember(String clubId, String clubMember) {
        return retrofit.create(ClubDelOther.class)
                .getResult(clubId, clubMember)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<List>> diaryDel(String detailId) {
        return retrofit.create(DiaryDel.class)
                .getResult(detailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<UploadVoiceResult>> upload(String filename, MultipartBody.Part part) {
        // The multipart part is built by the caller. Uploads go through ClubVoice, and the
        // first argument is the URL, called on the app's server with its path kept.
        return retrofit.create(ClubVoice.class)
                .uploadVoice(ChannelUtils.onServer(filename), part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<List<TravelRouteBean>>> travelRouteAll() {
        return retrofit.create(TravelRouteAll.class)
                .getResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<List>> clubJoin(String clubId) {
        return retrofit.create(ClubJoin.class)
                .getResult(clubId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same start/limit paging as rankList.
     */
    public Observable<BaseResult<DataRecordBean>> dataRecord(int start, int limit) {
        return retrofit.create(DataRecord.class)
                .getResult(start, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<WeightDataBean>> weightDataRecord(int start) {
        // The second service argument is always 1. Callers choose only the start offset.
        return retrofit.create(WeightDataRecord.class)
                .getResult(start, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<WeightDataBean.WeightData>> lastWeightData(String time, int start, int limit) {
        // The service method on LastWeightRecord is named weightRecordAdd, but this call is the
        // time/start/limit query.
        return retrofit.create(LastWeightRecord.class)
                .weightRecordAdd(time, start, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<WeightDataBean.WeightData>> weightDataAdd(String weight, float heartbeat, int restingHeartrate, int loadHeartrate) {
        return retrofit.create(WeightRecordAdd.class)
                .weightRecordAdd(weight, heartbeat, restingHeartrate, loadHeartrate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResult<LoginRsult>> register(String unionId, String nickName, String headUrl) {
        return retrofit.create(Register.class)
                .getResult(unionId, nickName, headUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only an offset is sent, so the page size is whatever DataList applies.
     */
    public Observable<BaseResult<DatasBean>> dataList(int start) {
        return retrofit.create(DataList.class)
                .getResult(start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
