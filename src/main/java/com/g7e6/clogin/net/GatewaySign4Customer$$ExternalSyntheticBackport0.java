/*
 * An empty final class with no declared fields, constructors or methods.
 */
package com.g7e6.clogin.net;

public final class GatewaySign4Customer$$ExternalSyntheticBackport0 {
}
