/*
 * Holds one user's profile, counters and follow relationship as a plain bean with getters and
 * setters, plus display helpers derived from the stored fields. The level field drives three
 * parallel classifications (description text, log label and background drawable), and each one
 * checks level 99 and above first, then 90 or 95, then everything else. Some getters substitute
 * fixed placeholder text when a field is null or empty, while getRawBio hands back the stored bio
 * untouched. The birthday is a millisecond timestamp that is formatted through the device's
 * default Calendar.
 */
package com.miridor.lib.domain;

import android.text.TextUtils;

import com.miridor.lib.R;
import com.miridor.lib.base.BaseModel;

import java.util.Calendar;

public class UserBean extends BaseModel {

	/**
	 * 用户 id
	 */
	private int userId;
	/**
	 * 用户头像
	 */
	private String avatar;
	/**
	 * 用户状态
	 */
	private int status;

	/**
	 * 用户星级
	 */
	private double score;

	/**
	 * 是否是抖酱用户
	 */
	private boolean isDouliUser;
	
	/**
	 * 0：新手
	 * 90、95：认证机构
	 * 99 及以上：官方
	 */
	private int level;

	/**
	 * 身份标识图标
	 */
	private String badgeIcon;

	/**
	 * 用户名
	 */
	private String userName;
	
	/**
	 * 看过的数量
	 */
	private int watchedNum;
	
	/**
	 * 注册时间
	 */
	private long addTime;
	
	/**
	 * 更新时间
	 */
	private long updateTime;
	
	/**
	 * 手机号
	 */
	private String mobileNo;

	/**
	 * 店铺类型
	 */
	private int shopType;
	
	/**
	 * 被赞总数
	 */
	private int reviewLikedNum;
	
	private boolean blocked;
	
	/**
	 * 个人简介
	 */
	private String bio;
	
	/**
	 * 粉丝数量
	 */
	private int followerNum;
	
	/**
	 * 关注数量
	 */
	private int followingNum;
	
	/**
	 * 是否关注他
	 */
	private boolean followHim;
	
	/**
	 * 他是否关注我
	 */
	private boolean followedByHim;

	/**
	 * 强制关注
	 */
	private boolean forceFollow;

	/**
	 * 想看的数量
	 */
	private int wantWatchNum;

	/**
	 * 性别
	 */
	private int gender;

	/**关注状态*/
	private int followed;

	//判断当前用户是否被禁言
	public boolean isBlocked() {
		return blocked;
	}
	
	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	public String getBadgeIcon() {
		return badgeIcon;
	}

	public void setBadgeIcon(String bageIcon) {
		this.badgeIcon = bageIcon;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}
	
	public int getLevel() {
		return level;
	}

	/**
	 * True only for levels 90, 95 and exactly 99, so a level such as 100 returns false here even
	 * though getLevelDesc still labels it as official.
	 */
	public boolean isProfessional() {
		return level == 90 || level == 95 || level==99;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getUserName() {
		// TextUtils.isEmpty treats both null and "" as empty, so callers never receive null and
		// instead get the placeholder user-name text.
		return TextUtils.isEmpty(userName) ? "用户名" : userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getWatchedNum() {
		return watchedNum;
	}

	public void setWatchedNum(int watchedNum) {
		this.watchedNum = watchedNum;
	}

	public long getAddTime() {
		return addTime;
	}
	
	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}
	
	public long getUpdateTime() {
		return updateTime;
	}
	
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public int getShopType() {
		return shopType;
	}

	public void setShopType(int shopType) {
		this.shopType = shopType;
	}
	
	public int getReviewLikedNum() {
		return reviewLikedNum;
	}
	
	public void setReviewLikedNum(int reviewLikedNum) {
		this.reviewLikedNum = reviewLikedNum;
	}

	
	/**
	 * Returns the stored bio as is, possibly null or empty, whereas getBio swaps in placeholder
	 * text for both of those cases.
	 */
	public String getRawBio() {
		return bio;
	}

	public String getBio() {
		return !TextUtils.isEmpty(bio) ? bio : "这家伙很懒 什么也没留下";
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public int getFollowerNum() {
		return followerNum;
	}

	public void setFollowerNum(int followerNum) {
		this.followerNum = followerNum;
	}

	public int getFollowingNum() {
		return followingNum;
	}

	public void setFollowingNum(int followingNum) {
		this.followingNum = followingNum;
	}

	public boolean isFollowHim() {
		return followHim;
	}

	public void setFollowHim(boolean followHim) {
		this.followHim = followHim;
	}
	
	public boolean isFollowedByHim() {
		return followedByHim;
	}
	
	public void setFollowedByHim(boolean followedByHim) {
		this.followedByHim = followedByHim;
	}

	/**
	 * 判断是否为抖酱用户
     */
	public boolean isDouliUser() {
		return isDouliUser;
	}

	public void setDouliUser(boolean douliUser) {
		isDouliUser = douliUser;
	}


	/**
	 * Same as getLevelDesc(true) except that ordinary levels are formatted with the "Lv" prefix
	 * instead of the member suffix.
	 */
	public String getLevelDesc() {
		return getLevelDesc(false);
	}

	/**
	 * The order of the checks matters: 99 and above is tested before 90/95, and 0 is tested before
	 * the generic branch. Any other level, including negatives, is formatted from its number, so
	 * level 5 gives "Lv5", or "5 会员" when isMember is true.
	 */
	public String getLevelDesc(boolean isMember) {
		if (level >= 99) {//官方
			return "官方";
		} else if (level == 90 || level == 95) {//专业演出机构
			return "认证";
		} else if (level == 0) {//新用户
			return "新手";
		} else {
			if (isMember) {
				return level + " 会员";
			} else {
				return "Lv" + level;
			}
		}
	}
	
	/**
	 * Unlike getLevelDesc, this has no separate case for level 0, so new users and every level
	 * outside 90, 95 and 99 and above share the plain user label.
	 */
	public String getLevelLogDesc() {
		if (level >= 99) {//官方
			return "官方";
		} else if (level == 90 || level == 95) {//专业演出机构
			return "主办";
		} else {
			return "用户";
		}
	}

	/**
	 * Returns a drawable resource id, following the same three-way split as getLevelLogDesc: red
	 * for 99 and above, orange for 90 or 95, and yellow for every other level, including 0.
	 */
	public int getLevelBackground() {
		if (level >= 99) {//官方
			return R.drawable.user_level_red;
		} else if (level == 90 || level == 95) {//专业演出机构
			return R.drawable.user_level_orange;
		} else {//新用户或其他
			return R.drawable.user_level_yellow;
		}
	}

	public boolean isForceFollow() {
		return forceFollow;
	}

	public void setForceFollow(boolean forceFollow) {
		this.forceFollow = forceFollow;
	}

	public int getWantWatchNum() {
		return wantWatchNum;
	}

	public void setWantWatchNum(int wantWatchNum) {
		this.wantWatchNum = wantWatchNum;
	}

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Pads to two digits for day and month output, so 7 becomes "07" while 12 stays "12".
     */
    private String addZero(int temp){
		if(temp < 10)return "0" + temp;
		else return ""+temp;
	}


	/**
	 * Returns an empty string when birthday is 0; otherwise it builds year-month-day in the
	 * device's default time zone. Calendar.MONTH is zero-based, so it adds 1 first, which means
	 * month index 0 becomes 1 and is printed as "01".
	 */
	public String getBirtydayString() {
		Calendar calendar = Calendar.getInstance();
		if(birthday == 0) return "";
		calendar.setTimeInMillis(birthday);
		int c_year = calendar.get(Calendar.YEAR);
		int c_month = calendar.get(Calendar.MONTH) + 1;
		int c_day = calendar.get(Calendar.DAY_OF_MONTH);
		String year = c_year + "";
		String month = addZero(c_month);
		String day = addZero(c_day);
		return year + "-" + month + "-" + day;
	}

	/**
	 * Epoch milliseconds, with 0 read by getBirtydayString as "not set".
	 */
	private long birthday;

	public long getBirthday() {
		return birthday;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	/**
	 * For an 11-character number, this keeps the first 3 and last 4 characters and replaces
	 * indices 3 through 6 with four asterisks. A null value or one shorter than 11 characters
	 * makes substring throw, and the catch then returns mobileNo unchanged. Characters past index
	 * 10 in a longer value are dropped.
	 */
	public String getHideMobileNo(){
		try{
			return mobileNo.substring(0,3) + "****" + mobileNo.substring(7,11);
		}catch (Exception e){
			return mobileNo;
		}
	}

	public int getFollowed() {
		return followed;
	}

	public void setFollowed(int followed) {
		this.followed = followed;
	}
}
