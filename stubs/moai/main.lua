-- Stand-in for the game's Lua scripts: the handlers Java calls back, and a few commands.
Player = Player or {}
LuaVM = LuaVM or {}

function Player:onGotCmccSmsIapFromSDK(result)
	print("Lua got cmcc pay: " .. result)
end

function Player:onGotCuccSmsIapFromSDK(result)
	print("Lua got cucc pay: " .. result)
end

function Player:onGotCtccSmsIapFromSDK(result)
	print("Lua got ctcc pay: " .. result)
end

function LuaVM.onUncaughtException(trace)
	print("Lua got uncaught exception: " .. trace)
end

for _, cmd in ipairs({
	"Device.getMemory", "Device.getMACAddress", "Device.getIMEI", "Device.getAndroidID",
	"SIMCardInfo.getNativePhoneNumber", "SIMCardInfo.getProvidersName",
	"JPush.setAlias,player1", "JPush.setTags,vip,beta",
	"WeChat.create,wx0123456789abcdef", "WeChat.shareImage,src/main/res/drawable/icon.png,src/main/res/drawable/icon.png,0",
	"WeChat.shareUrl,http://localhost/,Title,Text,src/main/res/drawable/icon.png,1",
	"notify,1,Your energy is full",
	"cmcc_sms_pay,30000000000001,order-1", "cucc_sms_pay,001,order-2", "ctcc_sms_pay,TOOL1,order-3",
}) do
	print(cmd .. " -> " .. tostring(MoaiJavaVM.onCall(cmd)))
end
return "main.lua done"
