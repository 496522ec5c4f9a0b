/*
 * Connects the MiYu game SDK to the PlatformConnection lifecycle: lifecycle callbacks are
 * forwarded to MiYuGame, login and payment go through the SDK, and the server session is built
 * from the SDK login result. A successful MiYu login stores the user id in uid and calls
 * getloginInfo. That method exchanges the user id and session id with the server on a background
 * thread, fills HUserSession, checks the version and fires LoginEvent. Payment starts in
 * Weldefen.pay, whose onPayBegin passes the order to MiYuGame.pay. Pay, role-creation, enter-game
 * and exit reports all read uid and HUserSession user info, so they rely on login having completed
 * first.
 */
package weldefen.android.platform.miyu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.app.yjy.game.MiYuGame;
import com.miyu.game.lib.callback.MiYuGameCallback;
import com.miyu.game.lib.callback.MiYuGameExitCallback;
import com.miyu.game.lib.callback.MiYuGameLogoutListener;

import weldefen.android.api.WebApiImpl;
import weldefen.android.platform.base.PlatformConnection;
import weldefen.android.sdk.Weldefen;
import weldefen.android.sdk.WeldefenCallback;
import weldefen.android.sdk.pay.HPayInfo;
import weldefen.android.sdk.user.HAuthValueType;
import weldefen.android.sdk.user.HLoginInfo;
import weldefen.android.sdk.user.HSiteConfig;
import weldefen.android.sdk.user.HUserInfo;
import weldefen.android.sdk.user.HUserSession;
import weldefen.android.sdk.utils.AndroidUtils;
import weldefen.android.sdk.version.HVersionChecker;
import weldefen.android.user.LoginEvent;
import weldefen.platform.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MYConnection extends PlatformConnection{
	/**
	 * App identifier sent to the server in autoLogin alongside the MiYu user id and session id.
	 */
	private String appId = "1165";
	/**
	 * MiYu user id, null until a login or account change succeeds; pay and every role report send
	 * it as is.
	 */
	private String uid;
	@Override
	public void init(Activity activity) throws Exception {
		super.init(activity);
		//初始化
		MiYuGame.onCreate(mainActivity, new MiYuGameLogoutListener(){
			@Override
			public void onLogoutSuccess() {
				// Only a toast is shown; no session state is cleared and no logout event is raised
				// here.
				AndroidUtils.showToast(mainActivity, "暂无注销功能，请重启游戏切换账号", Toast.LENGTH_SHORT);
			}
		});
		MiYuGame.splash(mainActivity, true);
	}
	
	@Override
	public void preLogin() {	
		miyuLogin();
	}
	
	//登录
	public void miyuLogin() {
		// The login call is posted to the UI thread, so preLogin may be called from any thread.
		mainActivity.runOnUiThread(new Runnable() {
			public void run() {
		        MiYuGame.login(mainActivity, new MiYuGameCallback(){
		            @Override
		            public void onMiYuGameSucess(String sucessStr) {
		            	try{
		            		JSONObject json = new JSONObject(sucessStr);
		                	// optInt yields 0 when "result" is missing, so such a reply counts as
		                	// not successful and, like failure and cancel, produces no login
		                	// event.
		                	int result = json.optInt("result");
		                	if(1 == result){
		                		//登录成功
		                		String userid = json.optString("userid");
		                		String sessionid = json.optString("sessionid");
		                		uid = userid;
		                		// The SDK session id serves as the token, and the user name is
		                		// always empty for this platform.
		                		getloginInfo(userid,sessionid,"");
		                	}
		            	}catch (JSONException e) {
		            		e.printStackTrace();
		            	}
		            }
		            @Override
		            public void onMiYuGameFailure() {

		                    }

		            @Override
		            public void onMiYuGameCancel() {
		            }
		        });
			}
		});
		
	}
	
	//注销
	@Override
	public void logout(Activity activity) {
		// super.logout runs right after this call returns, not from this callback, so it does not
		// wait for the account change result.
		MiYuGame.changeAccount(mainActivity, new MiYuGameCallback(){
		    @Override
		     public void onMiYuGameSucess(String sucessStr) {
		    	try{
	        		JSONObject json = new JSONObject(sucessStr);
	            	int result = json.optInt("result");
	            	if(1 == result){
	            		//注销成功
	            		uid = json.optString("userid");
	            		
	            	}
	        	}catch (JSONException e) {
	        		e.printStackTrace();
	        	}
		                 }

		    @Override
		    public void onMiYuGameFailure() {

		                }

		    @Override
		    public void onMiYuGameCancel() {
		    }
		});		
		super.logout(activity);
	}

	@Override
	public void synPay(final HPayInfo info) {
		mainActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				Weldefen.pay(mainActivity, info, new WeldefenCallback.PayCallback() {
					
					@Override
					public void onSuccess(String orderNO, String cpOrderNO) {
						Log.i("WeldefenPayCallback", "充值成功");
						// Only a Weldefen success reaches the activity. Error and cancel end here
						// with nothing reported back.
						mainActivity.onPayFinished(new Bundle());
					}
					
					@Override
					public void onError(Exception e) {
						Log.e("WeldefenPayCallback", "充值失败", e);
					}
					
					@Override
					public void onCancle() {
						Log.i("WeldefenPayCallback", "订单取消");
						
					}
					
					@Override
					public void onPayBegin(HPayInfo payInfo, Activity activity,
							boolean cache) {
						// The price is multiplied by 100 and rounded before it is passed, e.g. 6.0
						// becomes 600 and 0.99 becomes 99. Role and area fields come from the
						// logged-in HUserSession user info.
						MiYuGame.pay(mainActivity, uid, payInfo.getOrderNO(), Math.round(payInfo.getProductPrice() * 100),
								 payInfo.getReProductId(), payInfo.getProductName(), payInfo.getProductName() ,
								 "水晶", "", 0, "",
								 HUserSession.instance().getUserInfo().getRoleId(), HUserSession.instance().getUserInfo().getRoleName(), String.valueOf(HUserSession.instance().getUserInfo().getAreaId()),
								 HUserSession.instance().getUserInfo().getAreaName(),"","","高达新世纪",
								 new MiYuGameCallback(){
						            @Override
						            public void onMiYuGameSucess(String sucessStr) {
						            	
						            }
						            @Override
						            public void onMiYuGameFailure() {
						            }

						            @Override
						            public void onMiYuGameCancel() {

						            }
						        });
					}
				}, false);
			}
		});
	}
	
	
	//退出
	@Override
	public void exit() {
		mainActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				//退出
				MiYuGame.exitGame(mainActivity, new MiYuGameExitCallback() {
					
					@Override
					public void exitGame() {
						//退出成功
						android.os.Process.killProcess(android.os.Process.myPid());  
						System.exit(0);
					}
				});
				
			}
		});
	}

	@Override
	public void onPause() {
		//暂停
		MiYuGame.onPause(mainActivity);
		super.onPause();
	}

	@Override
	public void onResume() {
		//恢复
		MiYuGame.onResume(mainActivity);
		super.onResume();
	}

	@Override
	public void onStart() {
		//开始
		super.onStart();
	}

	@Override
	public void onStop() {
		// Forwarded before the base class handles the stop.
		MiYuGame.onStop(mainActivity);
		super.onStop();
	}

	@Override
	public void onNewIntent(Intent intent) {
		MiYuGame.onNewIntent(intent, mainActivity);
		super.onResume();
	}

	@Override
	public void onRestart() {
		MiYuGame.onRestart(mainActivity);
		super.onResume();
	}

	@Override
	public void onDestory() {
		MiYuGame.onDestroy(mainActivity);
		super.onDestory();
	}
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// The base class sees the result before it is forwarded to the SDK.
		MiYuGame.onActivityResult(mainActivity, requestCode,resultCode,data);
	}
	
	//退出
	public void exitForServer(){
		mainActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Dialog texts come from the app's string resources, so they follow the device
				// locale.
				String title = mainActivity.getResources().getString(R.string.hl_tip_title);
				String message = mainActivity.getResources().getString(R.string.hl_quit_question);
				String positiveButtonTip = mainActivity.getResources().getString(R.string.hl_confirm);
				String negativeButtonTip = mainActivity.getResources().getString(R.string.hl_cancle);
				

				new AlertDialog.Builder(mainActivity).setTitle(title)
						.setMessage(message)
						.setPositiveButton(positiveButtonTip, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								//上报退出数据
								submitData();
								dialog.dismiss();
								//退出
								MiYuGame.exitGame(mainActivity, new MiYuGameExitCallback() {
									
									@Override
									public void exitGame() {
										//退出成功
										Log.i("MYConnection", "米娱已退出");
									}
								});
								// The process is killed right after exitGame is invoked rather
								// than from its callback, so the callback's log line may never
								// run.
								android.os.Process.killProcess(android.os.Process.myPid());  
								System.exit(0);
							}
						}).setNegativeButton(negativeButtonTip, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
			}
		});
	}
	
	private void submitData(){
		// Same argument layout as onEnterGame and creatRole, except the integer: 2 in creatRole, 3
		// in onEnterGame, 5 here; the role level comes from the session instead of a bundle.
		MiYuGame.exitGame(mainActivity, uid, String.valueOf(HUserSession.instance().getUserInfo().getAreaId()),
				String.valueOf(HUserSession.instance().getUserInfo().getAreaName()), HUserSession.instance().getUserInfo().getRoleId(),
				HUserSession.instance().getUserInfo().getRoleName(),String.valueOf(HUserSession.instance().getUserInfo().getRoleLevel()), "无", "高达新世纪",
				"无", "0", "0", "无",5,1234567891L,1234567891L);
	}

	@Override
	public void onEnterGame(Bundle bundle) {
		// getInt returns 0 when the bundle has no "level" key, and that 0 is reported as the level
		// string.
		int level = bundle.getInt("level");
		MiYuGame.enterGame(mainActivity, uid, String.valueOf(HUserSession.instance().getUserInfo().getAreaId()),
				String.valueOf(HUserSession.instance().getUserInfo().getAreaName()), HUserSession.instance().getUserInfo().getRoleId(),
				HUserSession.instance().getUserInfo().getRoleName(),String.valueOf(level), "无", "高达新世纪",
				"无", "0", "0", "无",3,1234567891L,1234567891L);
		super.onEnterGame(bundle);
	}

	@Override
	public void creatRole() {
		// The base class handles role creation before the SDK is told about it, using the
		// session's current role fields.
		super.creatRole();
		MiYuGame.createRole(mainActivity, uid, String.valueOf(HUserSession.instance().getUserInfo().getAreaId()),
				String.valueOf(HUserSession.instance().getUserInfo().getAreaName()), HUserSession.instance().getUserInfo().getRoleId(),
				HUserSession.instance().getUserInfo().getRoleName(), String.valueOf(HUserSession.instance().getUserInfo().getRoleLevel()), "无", "高达新世纪",
				"无", "0", "0", "无",2,1234567891L,1234567891L);
	}
	
	public void getloginInfo(final String userId,final String token,final String userName){
		// autoLogin is a blocking server call, so this work runs on a new thread; progress and
		// toasts are shown through AndroidUtils.
		new Thread() {
			public void run() {
				try {
					AndroidUtils.showProgress(mainActivity, "", mainActivity.getResources().getString(R.string.hl_tips_get_userinfo), false, false, null);
					
					// Any exception from the request or from parsing its JSON jumps to the catch
					// block before the session is touched.
					JSONObject dataJson = WebApiImpl.instance().autoLogin(userId, "1", appId, token,HAuthValueType.THIRD_OAUTH_MIYU);
					Log.i("login","登陆成功");
					// 保存session
					HUserSession.instance().setSdkUserId(userId);
					HUserSession.instance().setSdkAccessToken(token);
					HUserSession.instance().setSdkUsername(userName);
					
					// The user info is stored in memory and saved to preferences before the site
					// config and login info are built from the same JSON.
					HUserInfo user = new HUserInfo(dataJson);					
					HUserSession.instance().setUserInfo(user);
					HUserSession.instance().saveToPreference(user);
					
					// 站点配置
					HSiteConfig.build(dataJson);
					
					final HLoginInfo loginInfo = new HLoginInfo(dataJson);
					
					// The version check decides the outcome: entering the game closes the progress
					// dialog and reports success, while choosing to update or cancelling a forced
					// update reports a cancel.
					HVersionChecker.instance().checkVersion(mainActivity, HLoginInfo.versionInfo,
							new HVersionChecker.CheckVersionCallback() {

								@Override
								public void onEnterGame() {
									AndroidUtils.closeProgress(mainActivity);
									LoginEvent.onLoginSuccess(loginInfo);
								}

								@Override
								public void onUpdate() {
									// Unlike onEnterGame, this path does not close the progress
									// dialog.
									LoginEvent.onLoginCancle();
								}

								@Override
								public void onCancleForceUpdate() {
									LoginEvent.onLoginCancle();
								}

							});
				} catch (Exception e) {
					// On any failure the progress dialog is closed and an error toast is shown; no
					// LoginEvent is fired, so the caller hears nothing from this path.
					AndroidUtils.closeProgress(mainActivity);
					e.printStackTrace();
					AndroidUtils.showToast(mainActivity, mainActivity.getResources().getString(R.string.hl_error),
							Toast.LENGTH_LONG);
				}
			}
		}.start();
	}
}
