// Stand-in for the Qiyu customer-service SDK's UnicornImageLoader (not served as a jar): the image loader the app hands to Unicorn.init.
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
}
