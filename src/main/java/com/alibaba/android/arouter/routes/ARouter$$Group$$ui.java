/*
 * Registers twenty-six screen routes in the "ui" group, each mapping a path string to an Activity
 * class so the router can resolve a path to a screen. Its one method fills a map the caller
 * supplies and keeps no state of its own, so calling it again writes the same entries over any
 * that match. Every entry is an ACTIVITY route built with the same trailing arguments, so only the
 * key, the class and the lowercased path differ from line to line.
 */
package com.alibaba.android.arouter.routes;

import cn.elretix.smartgym.ui.action.ActionActivity;
import cn.elretix.smartgym.ui.action.ActionListActivity;
import cn.elretix.smartgym.ui.around.AroundMapActivity;
import cn.elretix.smartgym.ui.badge.BadgeListActivity;
import cn.elretix.smartgym.ui.challenge.ChallengeCustomActivity;
import cn.elretix.smartgym.ui.challenge.ChallengeSportActivity;
import cn.elretix.smartgym.ui.club.add.ClubJoinActivity;
import cn.elretix.smartgym.ui.club.center.ClubCenterActivity;
import cn.elretix.smartgym.ui.club.create.ClubCreateActivity;
import cn.elretix.smartgym.ui.club.member.ClubMembersActivity;
import cn.elretix.smartgym.ui.connect.ConnectActivity;
import cn.elretix.smartgym.ui.daily.DailyActivity;
import cn.elretix.smartgym.ui.data.DataRecordActivity;
import cn.elretix.smartgym.ui.fitness.FitnessResultActivity;
import cn.elretix.smartgym.ui.fitness.FitnessSportActivity;
import cn.elretix.smartgym.ui.login.LoginActivity;
import cn.elretix.smartgym.ui.map.MapLineActivity;
import cn.elretix.smartgym.ui.map.MapSportActivity;
import cn.elretix.smartgym.ui.news.NewsDetailActivity;
import cn.elretix.smartgym.ui.person.PersonInfoActivity;
import cn.elretix.smartgym.ui.regist.RegisterActivity;
import cn.elretix.smartgym.ui.sportcenter.SportCenterActivity;
import cn.elretix.smartgym.ui.trainlevel.TrainLevelActivity;
import cn.elretix.smartgym.ui.video.VideoActivity;
import cn.elretix.smartgym.ui.weight.BodyScaleActivity;
import cn.elretix.smartgym.ui.weight.WeightManagerActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$ui implements IRouteGroup {
  /**
   * Writes straight into the caller's atlas with put, so an existing entry under the same key is
   * replaced, not merged. The keys here are all distinct, so one call adds exactly twenty-six
   * entries. Changing a key changes the lookup string callers must use.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps mixed case ("/ui/Action") while the path stored in the RouteMeta is
    // lowercased ("/ui/action"). The group argument "ui" matches the prefix of every key. The
    // null, -1 and Integer.MIN_VALUE (-2147483648) arguments are the same in every entry, so no
    // route here passes a parameter-type map.
    atlas.put("/ui/Action", RouteMeta.build(RouteType.ACTIVITY, ActionActivity.class, "/ui/action", "ui", null, -1, -2147483648));
    atlas.put("/ui/ActionList", RouteMeta.build(RouteType.ACTIVITY, ActionListActivity.class, "/ui/actionlist", "ui", null, -1, -2147483648));
    // The key and the class name differ here: "/ui/AroundSport" leads to AroundMapActivity. Code
    // that navigates by path depends on the key, not on the class name.
    atlas.put("/ui/AroundSport", RouteMeta.build(RouteType.ACTIVITY, AroundMapActivity.class, "/ui/aroundsport", "ui", null, -1, -2147483648));
    atlas.put("/ui/BodyScale", RouteMeta.build(RouteType.ACTIVITY, BodyScaleActivity.class, "/ui/bodyscale", "ui", null, -1, -2147483648));
    atlas.put("/ui/ChallengeCustom", RouteMeta.build(RouteType.ACTIVITY, ChallengeCustomActivity.class, "/ui/challengecustom", "ui", null, -1, -2147483648));
    // "/ui/ChallengeCustomSport" opens ChallengeSportActivity, while "/ui/ChallengeCustom" on the
    // line above opens ChallengeCustomActivity. These are two separate screens.
    atlas.put("/ui/ChallengeCustomSport", RouteMeta.build(RouteType.ACTIVITY, ChallengeSportActivity.class, "/ui/challengecustomsport", "ui", null, -1, -2147483648));
    atlas.put("/ui/ClubCenter", RouteMeta.build(RouteType.ACTIVITY, ClubCenterActivity.class, "/ui/clubcenter", "ui", null, -1, -2147483648));
    atlas.put("/ui/ClubCreate", RouteMeta.build(RouteType.ACTIVITY, ClubCreateActivity.class, "/ui/clubcreate", "ui", null, -1, -2147483648));
    atlas.put("/ui/ClubJoin", RouteMeta.build(RouteType.ACTIVITY, ClubJoinActivity.class, "/ui/clubjoin", "ui", null, -1, -2147483648));
    atlas.put("/ui/ClubMember", RouteMeta.build(RouteType.ACTIVITY, ClubMembersActivity.class, "/ui/clubmember", "ui", null, -1, -2147483648));
    atlas.put("/ui/Connect", RouteMeta.build(RouteType.ACTIVITY, ConnectActivity.class, "/ui/connect", "ui", null, -1, -2147483648));
    // "/ui/DataCenter" resolves to DataRecordActivity. Renaming either the key or the class leaves
    // the other unchanged.
    atlas.put("/ui/DataCenter", RouteMeta.build(RouteType.ACTIVITY, DataRecordActivity.class, "/ui/datacenter", "ui", null, -1, -2147483648));
    atlas.put("/ui/FitnessResult", RouteMeta.build(RouteType.ACTIVITY, FitnessResultActivity.class, "/ui/fitnessresult", "ui", null, -1, -2147483648));
    atlas.put("/ui/FitnessSport", RouteMeta.build(RouteType.ACTIVITY, FitnessSportActivity.class, "/ui/fitnesssport", "ui", null, -1, -2147483648));
    atlas.put("/ui/Login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/ui/login", "ui", null, -1, -2147483648));
    atlas.put("/ui/MapLine", RouteMeta.build(RouteType.ACTIVITY, MapLineActivity.class, "/ui/mapline", "ui", null, -1, -2147483648));
    atlas.put("/ui/MapSport", RouteMeta.build(RouteType.ACTIVITY, MapSportActivity.class, "/ui/mapsport", "ui", null, -1, -2147483648));
    // "/ui/MyBadge" and "/ui/MyDaily" on the next line drop the "My" prefix in their class names:
    // BadgeListActivity and DailyActivity.
    atlas.put("/ui/MyBadge", RouteMeta.build(RouteType.ACTIVITY, BadgeListActivity.class, "/ui/mybadge", "ui", null, -1, -2147483648));
    atlas.put("/ui/MyDaily", RouteMeta.build(RouteType.ACTIVITY, DailyActivity.class, "/ui/mydaily", "ui", null, -1, -2147483648));
    atlas.put("/ui/NewsDetail", RouteMeta.build(RouteType.ACTIVITY, NewsDetailActivity.class, "/ui/newsdetail", "ui", null, -1, -2147483648));
    atlas.put("/ui/PersonInfo", RouteMeta.build(RouteType.ACTIVITY, PersonInfoActivity.class, "/ui/personinfo", "ui", null, -1, -2147483648));
    atlas.put("/ui/Register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/ui/register", "ui", null, -1, -2147483648));
    atlas.put("/ui/SportCenter", RouteMeta.build(RouteType.ACTIVITY, SportCenterActivity.class, "/ui/sportcenter", "ui", null, -1, -2147483648));
    atlas.put("/ui/TrainLevel", RouteMeta.build(RouteType.ACTIVITY, TrainLevelActivity.class, "/ui/trainlevel", "ui", null, -1, -2147483648));
    // "/ui/TrainerVideo" resolves to VideoActivity, so a search by the word "Trainer" will not
    // find the class.
    atlas.put("/ui/TrainerVideo", RouteMeta.build(RouteType.ACTIVITY, VideoActivity.class, "/ui/trainervideo", "ui", null, -1, -2147483648));
    // This is the last entry. A new screen in this group needs its own put with a key that is not
    // already used, since a repeated key would replace the earlier route.
    atlas.put("/ui/WeightManager", RouteMeta.build(RouteType.ACTIVITY, WeightManagerActivity.class, "/ui/weightmanager", "ui", null, -1, -2147483648));
  }
}
