package app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Implementation of {@link ServiceConnection} interface. The callbacks are reposted to the holder's handler.
 */
public final class ServiceConnectionImpl implements ServiceConnection {

	/** The service holder */
	public final ServiceHolder host;

	/**
	 * Constructor
	 * @param host The service holder
	 */
	public ServiceConnectionImpl(final ServiceHolder host) {
		this.host = host;
	}

	/** {@inheritDoc} */
	@Override
	public final void onServiceConnected(final ComponentName name, final IBinder binder) {
		this.host.logger.d("ServiceConnectionImpl.onServiceConnected(%s)", name);
		// Both callbacks only log and post a task to the holder's handler, so the connect and
		// disconnect work runs on that handler's thread in the order the callbacks arrived.
		this.host.getHandler().post(new ServiceBindTask(this, binder));
	}

	/** {@inheritDoc} */
	@Override
	public final void onServiceDisconnected(final ComponentName name) {
		this.host.logger.d("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
		this.host.getHandler().post(new ServiceDisconnectTask(this));
	}

}
