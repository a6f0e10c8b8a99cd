/*
 * Turns FFT magnitudes into 80 bar levels for a spectrum display. _MEKVisualizerFulfillValues
 * takes the peak bin in each bar's range, A-weights it and converts it to decibels. getSmoothData
 * then smooths the bars, maps them to 0..1 and, after the first call, blends them with
 * previousDecibels. Every step reads the shared visualizer field, and the smooth and normalize
 * steps assume exactly 80 bands.
 */
package com.telmezo.basic.media.dsp;

public class FftDataSmoother {
    private static final int MEKVisualizerNumberOfBars = 80;

    private static final float MEKVisualizerMinimumFrequency = 80;
    private static final float MEKVisualizerMaximumFrequency = 22050;

    /**
     * This is the floor in dB: empty bars get it, normalization clamps to it, and smoothing pads
     * past either edge with -80.
     */
    private static final int MEKVisualizerMinimumDecibel = -80;


    /**
     * Holds 80 ascending upper bounds, one per bar, in units of resultSize/256 bins. With
     * resultSize 1024 a unit is 4 bins, so bar 0 ends at bin 4 and the last bar at bin 1020.
     */
    private static final int MEKVisualizer256BaseFrequencies[] =
            {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,
                    17,18,19,20,21,22,23,24,
                    25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56,57,58,59,
                    61,63,67,72,77,
                    82,87,
                    93,99,
                    105,110,
                    115,121,
                    130,141,152,163,174,185,
                    200,
                    255};

    /*********************** Data Smoother *************************/
    int getSmoothData() {
        // Runs one frame through fill, smooth, normalize and a half-and-half blend with the
        // previous frame. The first call only sets hasPreviousDecibels, and the method returns the
        // constant 1.
        float[] bands = new float[MEKVisualizerNumberOfBars];

        _MEKVisualizerFulfillValues(visualizer, bands);

        bands = _MEKVisualizerSmoothValues(bands);                      // kernelApply
        _MEKVisualizerNormalizeValues(bands);                           // Normalize
        if (visualizer.hasPreviousDecibels) {                               // AVG
            _MEKVisualizerAvgPreviousValues(bands, visualizer.previousDecibels, 0.5f);
        }
        else {
            visualizer.hasPreviousDecibels = true;
        }

        return 1;
    }

    /**
     * Computes dst*(1-r)+src*r in place, with r clamped to [0,1], over the shorter length. With r
     * 0.5, dst 0.8 and src 0.4 give 0.6.
     */
    void _MEKVisualizerAvgPreviousValues(float[] dst, float[] src, float src_ratio) {
        // Correct ratio input.
        if (src_ratio < 0) {
            src_ratio = 0;
        }

        if (src_ratio > 1) {
            src_ratio = 1;
        }

        final float dst_ratio = 1 - src_ratio;

        // Avg steps.
        int itemCount = (src.length > dst.length) ? dst.length : src.length;
        for (int i = 0; i < itemCount; i++) {
            dst[i] = dst[i] * dst_ratio + src[i] * src_ratio;
        }
    }



    // A-weighting gain for the given frequency.
    double _MEKVisualizerFrequencyWeight(float i) {
        double square = i * i;
        double highPole = 1.4869893E08F;
        return highPole * square * square * 1.2589F
                / ((424.318F + square) * Math.sqrt((11589.093F + square) * (544440.7F + square)) * (square + highPole));
    }



    /**
     * Writes one dB value per bar for min(bands.length, resultSize) bars. A null visualizer or fft
     * returns before bands is touched.
     */
    void _MEKVisualizerFulfillValues(MEKVisualizer visualizer, float[] bands) {
        if (visualizer == null) {
            return;
        }

        MEKFFTSetup fft = visualizer.fft;
        if (fft == null) {
            return;
        }
        float sampleRate = visualizer.sampleRate;
        int bufferSize = fft.bufferSize;
        int fftResultSize = fft.resultSize;
        float samplePerFrequency = sampleRate / bufferSize;                                                 // Width of one FFT bin.
        float decibel;                                                                          // Holder
        boolean isFloat = visualizer.isFloat;
        float[] magnitudes = fft.magnitudes;
        int itemCount = (bands.length > visualizer.resultSize) ? visualizer.resultSize : bands.length;

        // 16-bit samples are scaled down to the float range.
        float amp = 1.0f;

        if (!isFloat) {
            amp = 3.051851e-05F;
        }

        int start = 1, startIndex, endIndex;
        float maximum;
        for (int i = 0; i < itemCount; i++)
        {
            // upper index of the current bar, not beyond the last result
            endIndex = MEKVisualizer256BaseFrequencies[i] * (fftResultSize/256);
            // fftResultSize/256 is integer division, so below 256 results every endIndex is 0. No
            // bin is then scanned and every bar gets the floor.
            if (endIndex > fftResultSize - 1)
            {
                endIndex = fftResultSize - 1;
            }
            // A one-bin range uses that bin directly. Once the range is clamped, start can pass
            // endIndex, and the bar then falls to the floor.
            if (start == endIndex)
            {
                maximum = magnitudes[start];
                startIndex = start;
            }
            else
            {
                // loop through current bar's frequencies and find maximum amplitude (peak frequency)
                maximum = -1;
                startIndex = 0;
                // The scan stops before endIndex, and the next bar starts at endIndex+1. With a
                // factor of 4, bar 0 scans bins 1..3 and bar 1 starts at bin 5.
                for (int j = start; j < endIndex; j++)
                {
                    if (magnitudes[j] > maximum)
                    {
                        maximum = magnitudes[j];
                        startIndex = j;
                    }
                }
            }
            start = endIndex+1;

            // Peaks of zero or below, including the -1 left by an empty scan, skip log10.
            // Otherwise a weighted peak of 1 with amp 1 and bufferSize 1024 gives
            // 20*log10(2/1024), about -54.2 dB.
            if (maximum > 0.0)
            {
                // The peak's frequency is startIndex times the bin width; at 44100 Hz over 1024
                // samples, bin 10 is about 430.7 Hz.
                if (startIndex != 0) {
                    // multiply peak amplitude by the A-weighting gain of its frequency
                    maximum = (float) (maximum * _MEKVisualizerFrequencyWeight(startIndex * samplePerFrequency));
                }

                // normalize by the window length, then convert to dB
                decibel = (float) (Math.log10((float) (Math.sqrt(maximum) * amp * 2.0 / bufferSize)) * 20.0);
            }
            else
            {
                decibel = MEKVisualizerMinimumDecibel;
            }

            bands[i] = decibel;
        }
    }

    /**
     * Clamps each of the first 80 values to [-80, 0] dB and maps it to x/80+1, so -40 dB becomes
     * 0.5. If the mean mapped value is below 0.05, which means a mean under -76 dB, every bar is
     * set to 0.
     */
    void _MEKVisualizerNormalizeValues(float[] bands) {
        float _selfMax = 0 - MEKVisualizerMinimumDecibel;
        float avg = 0f;
        for (int i = 0; i < 80; i++) {
            float x = bands[i];
            if (x < MEKVisualizerMinimumDecibel) {
                x = MEKVisualizerMinimumDecibel;
            }
            if (x > 0) {
                x = 0;
            }

            bands[i] = x / _selfMax + 1;
            avg += bands[i];
        }
        avg /= 80;
        if (avg < 0.05) {
            for (int i = 0; i < 80; i++) {
                bands[i] = 0;
            }
        }
    }

    /**
     * Returns a new 80-element array and leaves src unchanged. Each output is a weighted sum of
     * the seven values centred on it, using 1,2,4,8,4,2,1 divided by their sum 22.
     */
    float[] _MEKVisualizerSmoothValues(float[] src) {
        float[] bands = new float[MEKVisualizerNumberOfBars];

        float kernel[] = new float[] {1, 2, 4, 8, 4, 2, 1};

        // make sure the kernel sums to 1.0
        float sum = 0.f;
        for (int i = 0; i < 7; i++) {
            sum += kernel[i];
        }
        for (int i = 0; i < 7; i++) {
            kernel[i] /= sum;
        }

        // apply the kernel to smooth the data
        for (int i = 0; i < 80; i++) {
            sum = 0.f;

            for (int j = 0; j < 7; j++) {
                int idx = i + j - 7/2;
                if (idx >= 0 && idx < 80) {
                    sum += src[idx] * kernel[j];
                } else  {
                    // For bar 0, the three missing taps add (1+2+4)/22*-80, about -25.5.
                    sum += kernel[j] * -80;
                }
            }

            bands[i] = sum;
        }
        return bands;
    }


    /********************* Visualizer ***************************/
    MEKVisualizer visualizer;

    class MEKVisualizer {
        float[] decibels;
        int log2n;
        boolean hasPreviousDecibels; // Helper. Try to avg current decibels with previous frame.
        float[] previousDecibels;
        int resultSize;
        int bufferSize;
        int cachedBuffers;
        int cachedBufferSize;
        boolean isFloat;
        float sampleRate;
        MEKFFTSetup fft;
    }
    class MEKFFTSetup {
        int log2n;
        int bufferSize;
        int resultSize;
        float[] phrases;
        float[] magnitudes;
        Object opaque;
        int isFloat;
    }
}
