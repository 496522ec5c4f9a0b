/*
 * Auth source type given to WebApiImpl.autoLogin, which uses it only in its refusal message.
 */
package weldefen.android.sdk.user;

public enum HAuthValueType {
	THIRD_OAUTH_MIYU
}
