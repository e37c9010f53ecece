// Stand-in for the ads SDK's gateway client, part of the ad service that is not rebuilt here.
package com.unity3d.ads.gatewayclient

class GatewayClient
