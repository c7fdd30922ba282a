/*
 * Hosts PaintView in a full-screen activity and connects it to two bound services and a banner ad.
 * On create it binds the ARM service once. A result other than 1 shows a toast and ends the
 * process four seconds later, while 1 calls paintView.setARMState(). A purchase starts at
 * popPurchaseDlg, which binds the billing service; a worker thread then connects, writes the
 * packet PaintView builds, reads a 12-byte reply and unbinds. Failures show resMsg in dialog 4 on
 * the UI thread and set paintView.iNetStatus to 100. The lifecycle callbacks pass pause, stop and
 * resume on to PaintView and the ad.
 */
package com.cydator.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lgt.arm.ArmInterface;
import com.lguplus.common.bill.IBillSocket;

import jp.co.nobot.libAdMaker.libAdMaker;

public class Farm3 extends Activity {

	/**
	 * ARM 체크
	 */
	private ArmInterface armInterface;
	/**
	 * Non-null while the ARM service is bound; runService binds only when it is null, and
	 * releaseService clears it.
	 */
	private ArmInterfaceConnection armCon;
	private boolean bInterface;
	private boolean bConnect;

	private String ARMID = "YOUR_ARM_ID";
	private String APPID = "YOUR_APP_ID";

	private String resMsg;
	/**
	 * Static, so its value is shared across instances; adhandler flips it each time it toggles the
	 * ad's visibility.
	 */
	static boolean adview = true;
	
	libAdMaker AdMaker;
	RelativeLayout rootLayout;
	RelativeLayout.LayoutParams adLayoutParams;
	Handler adhandler;
	Handler adhandler2;

	ConnectivityManager manager;
	PaintView paintView;
	public static Resources mRes;

	/**
	 * Created in onCreate on the UI thread, so runnables that the billing worker posts to it run
	 * on the UI thread, where dialogs may be shown.
	 */
	Handler		handler;
	boolean		isResume;
	boolean		isStop;

	private IBillSocket BillSock;
	private String mAddr = "203.0.113.10"; 
	private int mPort = 63000;

	boolean drmTest;
	public void showPopup() {
	}
	
	public void showPopUp(String PID) {
	}	
	
	/**
	 * Returns true only if the billing socket reports a successful connect; a RemoteException is
	 * swallowed and returned as false.
	 */
	boolean Connect() {
		try {
			if (BillSock.connect(APPID, mAddr, mPort) == true)
				return true;
		} catch (RemoteException e) {

		}
		return false;
	}

	String ItemName = "";

	String itemCode;
	int itemPrice;
	int itemPrice2;

	/**
	 * Sends the packet PaintView builds and first keeps the int at byte offset 44 of that packet
	 * in itemPrice2; a failed write or a RemoteException returns false.
	 */
	boolean Write() {
		try {

			byte[] test = paintView.getPacketData();
			itemPrice2 = paintView.getIntFromByteArray(test, 44);
			if (BillSock.writeBytes(test) == true) {
				return true;
			}

		} catch (RemoteException e) {
		}

		return false;
	}

	/**
	 * Reads a 12-byte reply and takes its status int from offset 8. Status 1 marks the purchase in
	 * PaintView and returns true. Any other status, or a read returning -1, posts an error dialog
	 * to the UI thread and returns false. A RemoteException returns false without any dialog.
	 */
	boolean Read() {
		byte[] test = new byte[12];
		try {
			if (BillSock.readBytes(test) == -1) {
				handler.post(new Runnable() {
					public void run() {
						resMsg = mRes.getString(R.string.jp_03);
						showDialog(4);
					}
				});
				return false;
			}
		} catch (RemoteException e) {
			return false;
		}
		final int result = paintView.getIntFromByteArray(test, 8);
		if (result == 1) {
			paintView.setPurchase();
		} else {

			handler.post(new Runnable() {
				public void run() {

					// Statuses 2, 4 and 5 each have their own message; any other value other than
					// 1, such as 3, gets the general one.
					switch (result) {
					case 2:
						resMsg = mRes.getString(R.string.jp_04);
						break;
					case 4:
						resMsg = mRes.getString(R.string.jp_05);
						break;
					case 5:
						resMsg = mRes.getString(R.string.jp_06);
						break;
					default:
						resMsg =mRes.getString(R.string.jp_07);
						break;
					}
					showDialog(4);
				}
			});

			return false;
		}
		return true;
	}

	/**
	 * Runs one purchase per bind. Once the service is bound, a worker thread calls Connect, Write
	 * and Read in that order and stops at the first failure. Every path unbinds before it returns,
	 * and Close runs only after a successful connect.
	 */
	private ServiceConnection serviceConn = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {

			BillSock = IBillSocket.Stub.asInterface(service);

			// The network exchange runs off the UI thread; results reach the screen only through
			// handler.post.
			new Thread() {
				public void run() {

					if (Connect() == false) {
						unbindService(serviceConn);
						handler.post(new Runnable() {
							public void run() {
								resMsg = mRes.getString(R.string.jp_01);
								showDialog(4);
							}
						});
						// Every failure path sets iNetStatus to 100, the same value that dialog
						// 4's button and a service disconnect set.
						paintView.iNetStatus = 100;
						return;
					}

					if (Write() == false) {
						Close();
						unbindService(serviceConn);
						handler.post(new Runnable() {
							public void run() {
								resMsg = mRes.getString(R.string.jp_02);
								showDialog(4);
							}
						});
						paintView.iNetStatus = 100;
						return;
					}

					// Read has already posted its own error dialog, except on a RemoteException,
					// so none is posted here.
					if (Read() == false) {
						Close();
						unbindService(serviceConn);
						paintView.iNetStatus = 100;
						return;
					}

					Close();
					unbindService(serviceConn);
					super.run();
				}

				// Closes the billing socket if one was obtained; a failure to close is only
				// printed.
				private void Close() {
					if (BillSock != null)
						try {
							BillSock.close();
						} catch (RemoteException e) {
							e.printStackTrace();
						}
				}
			}.start();
		}

		public void onServiceDisconnected(ComponentName name) {
			paintView.iNetStatus = 100;
		}
	};

	/**
	 * Big-endian split: 0x12345678 gives {0x12, 0x34, 0x56, 0x78}. The byte cast keeps only the
	 * low 8 bits, so the arithmetic shift of a negative value still gives the right top byte;
	 * 0x80000000 gives 0x80.
	 */
	final byte[] toByteArray(int value) {
		return new byte[] { (byte) ((value & 0xFF000000) >> 24),
				(byte) ((value & 0x00FF0000) >> 16),
				(byte) ((value & 0x0000FF00) >> 8),
				(byte) (value & 0x000000FF) };
	}

	/**
	 * Inverse of toByteArray. Each byte is masked with 0xFF first, so (byte)0xFF counts as 255
	 * rather than -1; {0x12, 0x34, 0x56, 0x78} gives 0x12345678.
	 */
	final int toInt(byte b1, byte b2, byte b3, byte b4) {
		int tmp1 = 0xFF & b1;
		int tmp2 = 0xFF & b2;
		int tmp3 = 0xFF & b3;
		int tmp4 = 0xFF & b4;

		return tmp1 << 24 | tmp2 << 16 | tmp3 << 8 | tmp4;
	}

	/**
	 * Unlike toByteArray, this is little-endian with the low byte first, so 0x0102 gives {0x02,
	 * 0x01}.
	 */
	public static final byte[] shortToByte(short shortVar) {
		return new byte[] { (byte) ((shortVar >> 0) & 0xff),
				(byte) ((shortVar >> 8) & 0xff), };
	}

	/**
	 * Stores the item and binds the billing service; the exchange itself runs from serviceConn
	 * once the bind completes. If the bind is refused, iNetStatus is set to 100 at once.
	 */
	public void popPurchaseDlg(String itemcode, int itemPrice) {

		itemCode = itemcode;
		this.itemPrice = itemPrice;

		if (bindService(new Intent(IBillSocket.class.getName()), serviceConn,
				Context.BIND_AUTO_CREATE) == false) {
			paintView.iNetStatus = 100;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mRes = getResources();
		handler = new Handler();
		Log.d("test", "onCreate");
		super.onCreate(savedInstanceState);

		// 전체화면으로 보고 싶기 때문에 TITLE BAR를 없앱니다.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// requestWindowFeature must run before setContentView, which is called further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		manager = (ConnectivityManager) Farm3.this
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		isStop = false;
		// PaintView is added first, so the ad view added later is drawn above it.
		paintView = new PaintView(this, null);

		rootLayout = new RelativeLayout(getApplicationContext());
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		// The ad area is 480 pixels wide and pinned to the right edge of the root layout.
		adLayoutParams = new RelativeLayout.LayoutParams(480, ViewGroup.LayoutParams.WRAP_CONTENT);
		adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		rootLayout.addView(paintView);

		adInit();
		setContentView(rootLayout);
		// Toggles the ad's visibility and reschedules itself every 5 seconds, with no stop. Trace:
		// adhandler2 adds the still-invisible ad at 10 s. At 15 s the first toggle sets INVISIBLE,
		// because adview starts true, and the ad first appears at 20 s.
		adhandler = new Handler(){
			public void handleMessage(Message msg){
				if(adview){
					AdMaker.setVisibility(View.INVISIBLE);
					adview = false;
				}else{
					AdMaker.setVisibility(View.VISIBLE);
					adview = true;
				}				
				adhandler.sendEmptyMessageDelayed(0, 5000);
			}
		};		
		// Runs once, 10 seconds after onCreate: it adds the ad to the layout and starts the toggle
		// loop.
		adhandler2 = new Handler(){
			public void handleMessage(Message msg){
				rootLayout.addView(AdMaker, adLayoutParams);
				
				adhandler.sendEmptyMessageDelayed(0, 5000);
			}
		};
		adhandler2.sendEmptyMessageDelayed(0, 10000);

		runService();
	}

	/**
	 * Configures and starts the ad view but leaves it invisible until adhandler shows it.
	 */
	public void adInit() {
		// 애드메이커
        AdMaker = new libAdMaker(this);
        AdMaker.siteId = "YOUR_SITE_ID";
        AdMaker.zoneId = "YOUR_ZONE_ID";
        AdMaker.setUrl("http://images.ad-maker.info/apps/YOUR_APP_PAGE.html");
        AdMaker.start();
        AdMaker.setVisibility(View.INVISIBLE);
	}

	/**
	 * Binds the ARM service and returns true when the bind is accepted. If armCon is already set,
	 * the bind returns false, or binding throws, it releases any connection, shows the jp_08 toast
	 * and returns false.
	 */
	private boolean runService() {
		try {
			bInterface	= true;
			if (armCon == null) {
				armCon		= new ArmInterfaceConnection();
				Boolean conRes	=
						bindService(new Intent(ArmInterface.class.getName()), armCon, Context.BIND_AUTO_CREATE);
				if (conRes) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

			// releaseService runs twice on this path; the second call finds armCon null and only
			// clears bInterface.
			releaseService();
		}

		releaseService();

		resMsg	= mRes.getString(R.string.jp_08);
		ShowToast (Farm3.this, resMsg);

		return false;
	}

	/**
	 * Unbinds and clears armCon and bConnect only while bound, so extra calls just clear
	 * bInterface.
	 */
	private void releaseService() {
		if (armCon != null) {
			unbindService(armCon);
			armCon	= null;
			bConnect= false;
		}

		bInterface	= false;
	}

	/**
	 * Performs a single ARM check per bind, then releases the binding whether the check passed,
	 * failed or threw.
	 */
	class ArmInterfaceConnection implements ServiceConnection {

		public void onServiceConnected(ComponentName name, IBinder service) {
			// An interface kept from an earlier bind is reused; onServiceDisconnected clears it.
			if (armInterface == null) {
				armInterface	= ArmInterface.Stub.asInterface(service);
			}

			bConnect	= true;

			try {
				int res;
				// Only a result of 1 lets the game go on; any other result shows its message and
				// ends the process 4 seconds later.
				if ((res = armInterface.executeArm(ARMID)) != 1) {
					onArmResult(res);

					handler.postDelayed(new Runnable(){
						public void run() {
							System.exit(0);
						}
					}, 4000);
				} else {
					paintView.setARMState();
				}
			} catch (Exception e) {
				e.printStackTrace();
				releaseService();
				return;
			}

			releaseService();
		}

		public void onServiceDisconnected(ComponentName name) {
			bConnect		= false;
			armInterface	= null;
		}
	}

	/**
	 * Maps an ARM result code to its message and shows it as a long toast; codes not listed get
	 * the jp_20 message.
	 */
	public void onArmResult(int res) {
		switch (res) {
		case 1 :
			resMsg	= mRes.getString(R.string.jp_09);
			break;
		case -268435452 :
			resMsg	= mRes.getString(R.string.jp_10);
			break;
		case -268435448 :
			resMsg	= mRes.getString(R.string.jp_11);
			break;
		case -268435447 :
			resMsg	= mRes.getString(R.string.jp_12);
			break;
		case -268435446 :
			resMsg	= mRes.getString(R.string.jp_13);
			break;
		case -268435444 :
			resMsg	= mRes.getString(R.string.jp_14);
			break;
		case -268435442 :
			resMsg	= mRes.getString(R.string.jp_15);
			break;
		case -268435439 :
			resMsg	= mRes.getString(R.string.jp_16);
			break;
		case -268435438 :
			resMsg	= mRes.getString(R.string.jp_17);
			break;
		case -268435437 :
			resMsg	= mRes.getString(R.string.jp_18);
			break;
		case -268435436 :
			resMsg	= mRes.getString(R.string.jp_19);
			break;
		default :
			resMsg	= mRes.getString(R.string.jp_20);
			break;
		}

		ShowToast (Farm3.this, resMsg);
	}

	/**
	 * True when either the mobile or the Wi-Fi network reports connected; a type with null info
	 * counts as not connected.
	 */
	public boolean isConnect(){
		NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (mobileInfo != null && mobileInfo.isConnected()) {
			return true;
		} else if (wifiInfo != null && wifiInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}


	@Override
	protected void onDestroy() {
		paintView = null;
		AdMaker.destroy();
		AdMaker = null;
		// System.exit(0) ends the whole process at this point.
		System.gc();
		System.exit(0);		
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		// onResume reads isStop to decide whether to clear the pause flag of PaintView's running
		// thread.
		isStop = true;
		paintView.setStop();

		super.onStop();
		// Ads are stopped here and started again in onRestart.
		AdMaker.stop();
	}

	@Override
	protected void onPause() {
		// With drmTest set, leaving the screen closes the activity instead of pausing the game.
		if(drmTest){
			finish();
		}
		else{
			paintView.setPause();
		}

		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		AdMaker.start();
	}

	@Override
	protected void onResume() {

		// Clears the running thread's pause flag directly only if the activity has not been
		// stopped; setResume and viewOnOff are applied either way.
		if (isStop == false)
			paintView.runningThread.pause = false;

		paintView.setResume();
		paintView.viewOnOff = true;

		super.onResume();
	}

	public void ShowToast(Context context, String str) {
		Toast toast = Toast.makeText(context, str, Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * Each dialog is built once per id and then reused by the activity, so the message set at
	 * creation stays fixed unless onPrepareDialog replaces it.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// Exit confirmation opened by the back key. Its positive button finishes the activity and
		// releases PaintView's sound and images; the negative button only closes the dialog.
		case 0:
			return new AlertDialog.Builder(Farm3.this)
					.setTitle(mRes.getString(R.string.jp_21))
					.setPositiveButton(mRes.getString(R.string.jp_22),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									finish();
									paintView.sndWnd.releaseSound();
									paintView.releaseImage();
								}
							})
					.setNegativeButton(mRes.getString(R.string.jp_23),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).create();
		case 1:
			return new AlertDialog.Builder(Farm3.this)
					.setTitle(mRes.getString(R.string.jp_24))
					.setPositiveButton(mRes.getString(R.string.jp_25),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).create();
		case 2:
			return new AlertDialog.Builder(Farm3.this)
					.setTitle(mRes.getString(R.string.jp_26))
					.setPositiveButton(mRes.getString(R.string.jp_25),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									showPopup();
								}

							}).create();
		// Cannot be cancelled, so the button, which finishes the activity, is the only way out;
		// the key listener swallows MENU and SEARCH.
		case 3:
			return new AlertDialog.Builder(Farm3.this)
					.setIcon(R.drawable.alert_dialog_icon)
					.setTitle(mRes.getString(R.string.jp_27))
					.setMessage(resMsg)
					.setCancelable(false)
					.setPositiveButton(mRes.getString(R.string.jp_25),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									finish();
								}
							})
					.setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {
							Log.d("test2", "event = " + event.getAction());
							Log.d("test2", "keyCode = " + keyCode);
							if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
								return true;
							} else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
								return true;
							}
							return false;
						}
					}).create();
		// Error dialog shared by purchase failures; its button sets iNetStatus to 100.
		case 4:
			return new AlertDialog.Builder(Farm3.this)
					.setTitle(mRes.getString(R.string.jp_27))
					.setMessage(resMsg)
					.setPositiveButton(mRes.getString(R.string.jp_25),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									paintView.iNetStatus = 100;
								}
							}).create();
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// resMsg changes between failures while dialog 4 is reused, so its message is refreshed
		// before each display.
		if (id == 4)
			((AlertDialog) dialog).setMessage(resMsg);
		super.onPrepareDialog(id, dialog);
	}

	/**
	 * Consumes SEARCH on key-up, so the default handling never sees it.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == event.KEYCODE_SEARCH) {
			Log.d("test", "onKeyDown KEYCODE_SEARCH");
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * BACK opens exit dialog 0; SEARCH and MENU are consumed, and other keys get the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(0);
			return false;
		} else if (keyCode == event.KEYCODE_SEARCH) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
