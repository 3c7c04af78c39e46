package com.razorpay;

/**
 * Response callback for the payment metadata request; the response is ignored.
 */
final class OTPElf$1 implements ResponseCallback {

    private OTPElf elf;

    OTPElf$1(OTPElf elf) {
        this.elf = elf;
    }

    @Override
    public void onResponse(String status) {
    }
}
