/*
 * Wraps a remote platform service binder so callers can query and control the attached glasses
 * device and subscribe to its connection events. Each query or command first checks that the
 * binder reference is non-null and alive, then makes the remote call, prints and swallows any
 * caught exception, and returns a fixed fallback value. Listener registration wraps every
 * caller-side DeviceListener in its own IDeviceListener.Stub, which re-posts each incoming binder
 * callback onto a Handler. The listener-to-stub map is shared by register, unregister and release,
 * so the same stub object is handed to the service for both registration and removal.
 */
package com.selvovel.glass3.framework;

import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.selvovel.glass3.sdk.IDeviceListener;
import com.selvovel.glass3.sdk.IPlatformServiceAIDL;
import com.selvovel.glass3.sdk.hid.ProductInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Holds no connection logic of its own; every call depends on the service binder passed in at
 * construction, which is never replaced afterwards.
 */
public class DeviceManager{
    /**
     * 打开USB失败，权限错误
     */
    public static final int ERROR_CODE_USB_NOT_PERMISSION = -1;
    /**
     * 打开USB失败，连接为空
     */
    public static final int ERROR_CODE_USB_CONNECTION_NULL = -2;

    /**
     * Values reported by getConnectStatus; CONNECT_STATUS_NONE also serves as the fallback when
     * the service is missing, dead or throws.
     */
    public static final int CONNECT_STATUS_NONE = 0;  //初始状态
    public static final int CONNECT_STATUS_BOOT_START = 1;   //MODE启动开始
    public static final int CONNECT_STATUS_BOOT_SUCCESS = 2;   //MCU启动成功
    public static final int CONNECT_STATUS_BOOT_FAIL = 3;   //MCU启动失败
    public static final int CONNECT_STATUS_GLXSS_ATTACH = 4;  //眼镜插入
    public static final int CONNECT_STATUS_GLXSS_DETACH = 5;  //眼镜拔出
    public static final int CONNECT_STATUS_GLXSS_CONNECTED = 6;  //眼镜控制port已连接
    public static final int CONNECT_STATUS_GLXSS_DISCONNECTED = 7;  //眼镜control port 已断开
    public static final int CONNECT_STATUS_GLXSS_CANCEL = 8;  //眼镜连接已取消


    private IPlatformServiceAIDL mPlatformServiceAIDL;
    /**
     * Keeps one stub per listener so unregistering hands the service the same binder object it
     * received at registration; the concurrent map lets register, unregister and release run from
     * different threads.
     */
    private ConcurrentMap<DeviceListener, IDeviceListener.Stub> mDeviceList = new ConcurrentHashMap<>();
    /**
     * By default, listener callbacks that arrive on binder threads are delivered on the main
     * thread through this handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public DeviceManager(IPlatformServiceAIDL mPlatformServiceAIDL) {
        this.mPlatformServiceAIDL = mPlatformServiceAIDL;
    }

    /**
     * Lets the caller choose which thread's handler runs the DeviceListener callbacks instead of
     * the main looper.
     */
    public DeviceManager(IPlatformServiceAIDL mPlatformServiceAIDL, Handler mHandler) {
        this.mPlatformServiceAIDL = mPlatformServiceAIDL;
        this.mHandler = mHandler;
    }

    /**
     * 获取设备链接状态
     */
    public int getConnectStatus() {
        int ret = CONNECT_STATUS_NONE;
        // A dead binder gives CONNECT_STATUS_NONE without a remote call, so callers cannot tell
        // "service gone" apart from "nothing connected yet".
        if (mPlatformServiceAIDL == null || !mPlatformServiceAIDL.asBinder().isBinderAlive()) {
            return ret;
        }

        try {
            // If the call throws, ret keeps CONNECT_STATUS_NONE.
            ret = mPlatformServiceAIDL.getConnectStatus();
        }catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 设置指示灯 bLight true闪烁，false灭
     */
    public boolean setIndicatorLight(boolean bLight) {
        boolean ret = false;
        if (mPlatformServiceAIDL == null || !mPlatformServiceAIDL.asBinder().isBinderAlive()) {
            return ret;
        }

        try {
            // The service takes an int flag, so true becomes 1 (blink) and false becomes 0 (off).
            ret = mPlatformServiceAIDL.setIndicatorLight(bLight ? 1 : 0);
        }catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 获取红外上一次sensor事件
     */
    public int getMoviLastState(){
        // Returns 0 when the service is unavailable; unlike the other methods, only
        // RemoteException is caught here, so other runtime exceptions reach the caller.
        int ret = 0;
        if (mPlatformServiceAIDL == null || !mPlatformServiceAIDL.asBinder().isBinderAlive()) {
            return ret;
        }

        try {
            ret = mPlatformServiceAIDL.getMoviLastState();
        }catch (RemoteException e) {
            e.printStackTrace();
        }
        return  ret;
    }

    /**
     * 设备重启
     */
    public boolean setSystemReset() {
        // false means either no live service, a caught exception, or the service's own false
        // result.
        boolean ret = false;
        if (mPlatformServiceAIDL == null || !mPlatformServiceAIDL.asBinder().isBinderAlive()) {
            return ret;
        }

        try {
            ret = mPlatformServiceAIDL.setSystemReset();
        }catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 设置打印开关
     * @param debug 是否Debug
     */
    public void setDebug(boolean debug) {

        if (mPlatformServiceAIDL == null || !mPlatformServiceAIDL.asBinder().isBinderAlive()) {
            return;
        }

        try {
             mPlatformServiceAIDL.setDebug(debug);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置日志是否保存到本地
     */
    public void setLogSaveLocal(boolean enable){
        if (mPlatformServiceAIDL == null || !mPlatformServiceAIDL.asBinder().isBinderAlive()) {
            return;
        }

        try {
            mPlatformServiceAIDL.setLogSaveLocal(enable);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取产品信息
     */
    public ProductInfo getProductInfo() {
        // Callers must handle null, which is returned both when the service is unavailable and
        // when the remote call throws.
        ProductInfo ret = null;
        if (mPlatformServiceAIDL == null || !mPlatformServiceAIDL.asBinder().isBinderAlive()) {
            return ret;
        }

        try {
            ret = mPlatformServiceAIDL.getProductInfo();
        }catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 注册栈头状态改变的监听事件
     * @param  listener 状态监听器
     */
    public void registerDeviceListener(DeviceListener listener) {
        // Only null is checked here, not liveness, so a stub can be created and stored while the
        // binder is dead and is then registered on a later call.
        if (mPlatformServiceAIDL == null) {
            return;
        }

        try {
            IDeviceListener.Stub stub;
            // Registering the same listener twice reuses its stored stub and registers it with the
            // service again. A null listener makes containsKey throw NullPointerException, which
            // the catch below prints, so nothing is registered.
            if (!mDeviceList.containsKey(listener)) {
                stub = new IDeviceListener.Stub() {

                    @Override
                    public void onBootStart() throws RemoteException {
                        // Each callback is posted rather than run inline, so the listener runs on
                        // the handler's thread; callbacks posted to one handler run in the order
                        // they arrive.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onBootStart();
                                }
                            }
                        });
                    }

                    @Override
                    public void onBootSuccess() throws RemoteException {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onBootSuccess();
                                }
                            }
                        });
                    }

                    @Override
                    public void onBootFail() throws RemoteException {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onBootFail();
                                }
                            }
                        });
                    }

                    @Override
                    public void onAttach(UsbDevice device) throws RemoteException {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onAttach(device);
                                }
                            }
                        });
                    }

                    @Override
                    public void onDettach(UsbDevice device) throws RemoteException {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onDettach(device);
                                }
                            }
                        });
                    }

                    @Override
                    public void onConnect(UsbDevice device) throws RemoteException {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onConnect(device);
                                }
                            }
                        });
                    }

                    @Override
                    public void onDisconnect(UsbDevice device) throws RemoteException {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onDisconnect(device);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel(UsbDevice device) throws RemoteException {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onCancel(device);
                                }
                            }
                        });
                    }

                    // The failure code from the service is passed to the listener unchanged.
                    @Override
                    public void onFail(UsbDevice device, int code) throws RemoteException {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onFail(device, code);
                                }
                            }
                        });
                    }
                };

                // The stub is stored before the remote registration, so if that call fails the
                // mapping remains and a later register call reuses it.
                mDeviceList.put(listener, stub);

            } else {
                stub = mDeviceList.get(listener);
            }

            // With a dead binder the stub stays only in the local map; a later
            // registerDeviceListener call, or release, is needed to settle its state with the
            // service.
            if (mPlatformServiceAIDL.asBinder().isBinderAlive()) {
                mPlatformServiceAIDL.registerDeviceListener(stub);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 解除注册栈头状态改变的监听事件
     * @param listener 先前注册的状态监听器
     */
    public void unregisterDeviceListener(DeviceListener listener) {
        if (mPlatformServiceAIDL == null) {
            return;
        }

        // An unknown listener returns at once without contacting the service.
        if (!mDeviceList.containsKey(listener)) {
            return;
        }
        try {
            // The mapping is removed even if the binder is dead or the remote call then fails, so
            // the local record and the service can disagree.
            IDeviceListener.Stub stub = mDeviceList.remove(listener);

            if (mPlatformServiceAIDL != null && mPlatformServiceAIDL.asBinder().isBinderAlive()) {
                mPlatformServiceAIDL.unregisterDeviceListener(stub);
            }
        }catch (Exception e) {
             e.printStackTrace();
        }

    }

    /**
     * Unregisters every stored stub from the service while the binder is alive, then forgets all
     * of them, so later registrations create fresh stubs.
     */
    public void release() {
        if (mDeviceList != null) {
            for (Map.Entry<DeviceListener, IDeviceListener.Stub> entry : mDeviceList.entrySet()) {
                IDeviceListener.Stub stub = entry.getValue();

                // Each unregistration has its own try block, so one failing stub does not stop the
                // rest from being unregistered.
                try {
                    if (mPlatformServiceAIDL != null && mPlatformServiceAIDL.asBinder().isBinderAlive()) {
                        mPlatformServiceAIDL.unregisterDeviceListener(stub);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Cleared whether or not the remote unregistrations succeeded or the binder was alive.
            mDeviceList.clear();
        }
    }

}
