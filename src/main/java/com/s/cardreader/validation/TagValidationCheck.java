/*
 * Decides which kernel identifier a candidate uses. The source is the configured kernel id, the
 * card's own bytes, or the default kernel for the configured AID. An empty result cancels the
 * pipeline; otherwise the hex form is stored in kernelIdHex and the candidate moves on.
 */
package com.s.cardreader.validation;

import com.s.candidate.CandidateData;
import com.s.ds.Codec;
import com.s.ds.HexKt;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelType;
import com.s.pipeline.Stage;
import com.s.l.Subscriber;

import kotlin.collections.ArraysKt;

public final class TagValidationCheck implements Stage {
    /**
     * Never assigned, so by Java default it holds 0.
     */
    private byte emptyKernel;
    private final byte constructedBit;
    private final byte contentMask;
    private final int expectedLength;
    private final int minTemplateLength;
    private final int maxLength;

    public TagValidationCheck() {
        this.maxLength = 8;

        this.constructedBit = (byte)0x80;
        // 0x7F, which clears bit 8 so the rest of the first byte can be compared with emptyKernel.
        this.contentMask = (byte) ~constructedBit;
        this.minTemplateLength = 3;
        // A kernel identifier of exactly this length is not taken from the card; it falls through
        // to the default-kernel branch.
        this.expectedLength = 2;
    }

    @Override
    public final void apply(Subscriber subscriber, Object input) {
        CandidateData candidateData = (CandidateData) input;

        byte[] content;
        byte[] tagContent = candidateData.entry.getKernelIdentifier().getContent();
        if (tagContent == null) {
            tagContent = new byte[0];
        }

        // An empty identifier yields 0 here.
        Byte leadingByte = ArraysKt.firstOrNull(tagContent);
        byte firstByte = leadingByte != null ? leadingByte : 0;
        // No kernel identifier on the card: use the configured kernel id
        if (candidateData.entry.getKernelIdentifier().getContent() == null && candidateData.configuration.getKernelId() != null && candidateData.configuration.getKernelId().length() > 0) {
            String kernelId = candidateData.configuration.getKernelId();
            String applicationIdentifier = candidateData.configuration.getApplicationIdentifier();
            content = HexKt.hexToBytes(kernelId);
            Object[] objfalles = new Object[]{content, applicationIdentifier};
        } else if (tagContent.length != 0 && tagContent.length != this.expectedLength && tagContent.length <= this.maxLength && ArraysKt.first(tagContent) != this.emptyKernel) {
            if (!this.isConstructed(firstByte)) {
                String cardAid = candidateData.cardAid();
                Object[] objfalles = new Object[]{tagContent};
                content = tagContent;
                if ((byte) (ArraysKt.first(tagContent) & contentMask) == this.emptyKernel) {
                    content = KernelType.Companion.forAid(cardAid).id;
                }
            } else if (this.isConstructed(firstByte)) {
                byte[] content2 = (byte) (ArraysKt.first(tagContent) & contentMask) == this.emptyKernel ? new byte[0] : tagContent;
                Object[] objfalles = new Object[]{content2};
                // Example: a first byte of 0x83 with three bytes is used as is. A first byte of
                // 0x80, or fewer than three bytes, gives empty content and the stage cancels.
                if (tagContent.length >= this.minTemplateLength) {
                    content = content2;
                } else {
                    Object[] objfalles2 = new Object[]{tagContent};
                    content = new byte[0];
                }
            } else {
                content = new byte[0];
            }
        } else {
            // Missing or malformed kernel identifier: use the default kernel for the configured AID
            String applicationIdentifier = candidateData.configuration.getApplicationIdentifier();
            // The default comes from the configured AID, not from the card AID used in the
            // non-constructed branch.
            byte[] defaultKernel = KernelType.Companion.forAid(applicationIdentifier).id;
            Object[] objfalles2 = new Object[]{defaultKernel, applicationIdentifier, tagContent};
            content = defaultKernel;
        }

        byte[] content3 = content;
        Object[] objfalles3 = new Object[]{content3};
        // Empty content means no usable kernel, so the candidate is dropped.
        if (content3.length == 0) {
            subscriber.cancel();
        } else {
            String hex = Codec.bytesToHex(content3);
            candidateData.kernelIdHex = hex;
            subscriber.onNext(candidateData);
        }
    }

    private final boolean isConstructed(byte b) {
        // Example: 0x83 & 0x80 = 0x80 is constructed; 0x02 & 0x80 = 0 is not.
        return (byte)(b & constructedBit) == constructedBit;
    }
}
