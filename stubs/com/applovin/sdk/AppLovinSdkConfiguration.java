// Stand-in for the AppLovin SDK's configuration, handed to the init listener (it holds nothing).
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
