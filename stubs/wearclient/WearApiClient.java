// Stand-in for the Wear OS data layer (Google Play services Wearable API): the app's other name for
// the wear client, so one client serves the callers of both names.
package wearclient;

import googleapi.GoogleApiClient;

public class WearApiClient extends GoogleApiClient {
}
