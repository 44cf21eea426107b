/*
 * Converts between raw unsigned bytes and MsctContext objects. Decode hands bytes to
 * MsctContext.NewCtxWithBytes. Encode wraps header, options and payload into an array of contexts,
 * with a branch that slices the payload into Integer.MAX_VALUE-sized pieces tagged with
 * total-package and current-package options. ZipPackage takes such a set, orders the payloads by
 * their current-package index and concatenates them into the last context of the array.
 */
package com.syvazo.dssupport.msctlib.msct;

public class Parser {


    public static Parser NewParser() {
        return new Parser();
    }


    public MsctContext Decode(int[] bytes) throws MsctExction {
        return MsctContext.NewCtxWithBytes(bytes);
    }

    public MsctContext[] Encode(MsctContext.Header header, OptionHeader[] options, int[] bytes) throws MsctExction {
        // A null header is rejected before any context is created.
        if (header == null) {
            throw new MsctExction("Header is nil");
        }
        if (!(Utils.byteLen(bytes) > Integer.MAX_VALUE)) {
            MsctContext r = MsctContext.NewCtx(header, bytes, options);
            return new MsctContext[]{r};
        }
        double totalPackageChecker = 1.0f * bytes.length / Integer.MAX_VALUE;
        // The package count is the payload length divided by the chunk size, rounded up; for
        // example, a ratio of 1.5 gives 2 packages.
        int totalPackage = (int) Math.ceil(totalPackageChecker);

        MsctContext[] mContextList = new MsctContext[totalPackage];
        String totalPackageHeader = Integer.toString(totalPackage);
        int[] totalPackageByte = Utils.stringTounSignByte(totalPackageHeader);

        // option header 129 holds the total package count, 130 the current package index
        OptionHeader totalOpt = OptionHeader.NewOptionHeader(Exoption.OPTION_TOTAL_PACKAGE, totalPackageByte);
        OptionHeader[] optList;
        if (options == null) {
            optList = new OptionHeader[2];
            optList[0] = totalOpt;
        } else {
            optList = new OptionHeader[options.length + 2];
            optList[0] = totalOpt;
            for (int i = 0; i < options.length; i++) {
                optList[i] = options[i];
            }
            optList[options.length] = totalOpt;
        }

        // The same optList array is reused on every pass, with only its last slot replaced by this
        // pass's current-index option before NewCtx is called.
        for (int i = 0; i < totalPackage; i++) {
            String currentPackageHeader = "" + i;
            int[] currentPackageByte = Utils.stringTounSignByte(currentPackageHeader);
            OptionHeader currentOpt = OptionHeader.NewOptionHeader(Exoption.OPTION_CURRENT_PACKAGE, currentPackageByte);
            optList[optList.length - 1] = currentOpt;
            // end is the number of bytes left, capped at one chunk, so each slice runs from i
            // times the chunk size up to that start plus end.
            int end = bytes.length - (i * (Integer.MAX_VALUE));
            if (end >= (Integer.MAX_VALUE)) {
                end = (Integer.MAX_VALUE);
            }
            mContextList[i] = MsctContext.NewCtx(header, Utils.SubByte(bytes, (i * (Integer.MAX_VALUE)), (i * (Integer.MAX_VALUE) + end)), optList);
        }

        return mContextList;
    }


    public MsctContext ZipPackage(MsctContext[] data) throws MsctExction {
        if (data == null) {
            throw new MsctExction("MsctContext is illegal");
        }
        // The total comes from the first context alone and must match the array length; for
        // example, total "3" with two contexts throws. A non-numeric total raises
        // NumberFormatException from Integer.valueOf, outside the try block.
        String totalPackageStr = Utils.unSignByteToString(data[0].MustGetOptionHeader(Exoption.OPTION_TOTAL_PACKAGE));
        int total = Integer.valueOf(totalPackageStr);
        if (total != data.length) {
            throw new MsctExction("Zip MsctContext error");
        }
        int[] result = new int[0];
        try {
            // Payloads are stored by their declared index, so the input order of the contexts does
            // not matter.
            int[][] payloads = new int[data.length][];
            for (int i = 0; i < data.length; i++) {
                String currentPackageStr = Utils.unSignByteToString(data[i].MustGetOptionHeader(Exoption.OPTION_CURRENT_PACKAGE));
                int current = Integer.valueOf(currentPackageStr);
                payloads[current] = data[i].payload;
                if (payloads[current].length <= 0) {
                    // Inside the try block any failure, including this one or an index outside the
                    // array, is rethrown as the generic "Zip MsctContext error".
                    throw new MsctExction(String.format("Zip MsctContext error,miss package %d", current));
                }
            }
            for (int i = 0; i < payloads.length; i++) {
                result = Utils.concatAll(result, payloads[i]);
            }
            // The concatenated payload overwrites the last context's payload in place, and that
            // same object is returned; the other contexts keep their own payloads.
            data[data.length - 1].payload = result;
            return data[data.length - 1];

        } catch (Exception e) {
            throw new MsctExction("Zip MsctContext error");
        }
    }


}
