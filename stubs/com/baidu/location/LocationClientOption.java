package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK, which is not served: location options. The app sets none,
 * so a client with these options reports one fix per request.
 */
public class LocationClientOption {
}
