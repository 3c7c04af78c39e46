package com.sdk.platform.serviceability
