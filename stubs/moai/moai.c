/* Stand-in for the Moai engine's native side (libmoai.so): one Lua 5.4 state behind
 * MoaiJavaVM.doString, a global table MoaiJavaVM with onCall(msg) back into Java, and
 * print going to MoaiLog.i as the engine prints to the Android log. A Java exception thrown
 * under a call from Lua stops the chunk and is thrown on from doString, as through JNI. */
#include <jni.h>
#include <lua.h>
#include <lauxlib.h>
#include <lualib.h>

static lua_State *g_L = NULL;
/* Valid only while doString is on the stack (JNIEnv is per thread, jclass is a local ref). */
static JNIEnv *g_env = NULL;
static jclass g_cls = NULL;

/* Leaves the exception pending: doString returns and Java throws it. */
static int check_java(lua_State *L, const char *what) {
	if ((*g_env)->ExceptionCheck(g_env))
		return luaL_error(L, "%s: Java exception", what);
	return 0;
}

/* MoaiJavaVM.onCall(msg) -> string or nil, through static String MoaiJavaVM.onCall(String) */
static int l_onCall(lua_State *L) {
	const char *msg = luaL_checkstring(L, 1);
	JNIEnv *env = g_env;
	if (env == NULL)
		return luaL_error(L, "MoaiJavaVM.onCall: no Java caller");
	check_java(L, "MoaiJavaVM.onCall");
	jmethodID mid = (*env)->GetStaticMethodID(env, g_cls, "onCall", "(Ljava/lang/String;)Ljava/lang/String;");
	check_java(L, "MoaiJavaVM.onCall");
	jstring jmsg = (*env)->NewStringUTF(env, msg);
	jstring jres = (jstring)(*env)->CallStaticObjectMethod(env, g_cls, mid, jmsg);
	(*env)->DeleteLocalRef(env, jmsg);
	check_java(L, "MoaiJavaVM.onCall");
	if (jres == NULL) {
		lua_pushnil(L);
		return 1;
	}
	const char *s = (*env)->GetStringUTFChars(env, jres, NULL);
	lua_pushstring(L, s);
	(*env)->ReleaseStringUTFChars(env, jres, s);
	(*env)->DeleteLocalRef(env, jres);
	return 1;
}

/* print(...) -> MoaiLog.i(the arguments joined by tabs) */
static int l_print(lua_State *L) {
	JNIEnv *env = g_env;
	int n = lua_gettop(L);
	luaL_Buffer b;
	luaL_buffinit(L, &b);
	for (int i = 1; i <= n; i++) {
		if (i > 1)
			luaL_addchar(&b, '\t');
		luaL_tolstring(L, i, NULL);
		luaL_addvalue(&b);
	}
	luaL_pushresult(&b);
	check_java(L, "print");
	jclass log = (*env)->FindClass(env, "com/mirolia/moai/MoaiLog");
	check_java(L, "print");
	jmethodID mid = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;)V");
	check_java(L, "print");
	jstring jmsg = (*env)->NewStringUTF(env, lua_tostring(L, -1));
	(*env)->CallStaticVoidMethod(env, log, mid, jmsg);
	(*env)->DeleteLocalRef(env, jmsg);
	(*env)->DeleteLocalRef(env, log);
	return check_java(L, "print");
}

static const luaL_Reg moai_funcs[] = {
	{"onCall", l_onCall},
	{NULL, NULL}
};

JNIEXPORT jstring JNICALL
Java_com_mirolia_moai_MoaiJavaVM_doString(JNIEnv *env, jclass cls, jstring str) {
	if (str == NULL)
		return NULL;
	if (g_L == NULL) {
		g_L = luaL_newstate();
		luaL_openlibs(g_L);
		luaL_newlib(g_L, moai_funcs);
		lua_setglobal(g_L, "MoaiJavaVM");
		lua_register(g_L, "print", l_print);
	}
	lua_State *L = g_L;
	JNIEnv *prev_env = g_env;
	jclass prev_cls = g_cls;
	g_env = env;
	g_cls = cls;

	const char *chunk = (*env)->GetStringUTFChars(env, str, NULL);
	int top = lua_gettop(L);
	int rc = luaL_loadstring(L, chunk);
	(*env)->ReleaseStringUTFChars(env, str, chunk);
	if (rc == LUA_OK)
		rc = lua_pcall(L, 0, LUA_MULTRET, 0);

	jstring result = NULL;
	const char *s = lua_gettop(L) > top ? lua_tostring(L, top + 1) : NULL;
	if (rc != LUA_OK && s == NULL)
		s = "(error object is not a string)";
	if (s != NULL && !(*env)->ExceptionCheck(env))
		result = (*env)->NewStringUTF(env, s);
	lua_settop(L, top);
	g_env = prev_env;
	g_cls = prev_cls;
	return result;
}
