/*
 * Shows a panel for hand-tuning one audio effect: a menu of sixteen entries and a scrolling list
 * of 46 numeric parameters, each with a seek bar. Picking a menu entry loads an effect from the
 * shared parameter controller into currentEffect. It then flattens that effect into the adapter's
 * params list and pushes it to the hosting PreviewActivity. Releasing a seek bar converts its
 * progress back to a value and stores it in params. The whole list is then copied back into
 * currentEffect by index, and the effect is pushed again. params, listToAudioEffect and the
 * per-position cases in updateValue and onStopTrackingTouch all depend on one fixed index order.
 */
package demo

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.media.audioeffect.AudioEffect
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.media.databinding.EffectItemBinding
import com.telmezo.android.renvolix.media.databinding.LayoutSmartAdjustBinding

/**
 * SeekBar.setMin, which updateValue calls, exists only from API 26, and this annotation matches
 * that.
 */
@RequiresApi(Build.VERSION_CODES.O)
class SmartAdjustView : FrameLayout, AdapterView.OnItemSelectedListener {
    /**
     * Assigned in every constructor before any other use. It holds the inflated layout, which is
     * attached to this view.
     */
    private lateinit var viewBinding: LayoutSmartAdjustBinding
    /**
     * The effect being edited. A menu selection replaces it, and seek bar releases change it in
     * place. It must be assigned before myAdapter is first read, because the adapter's init reads
     * it.
     */
    private lateinit var currentEffect: AudioEffect
    /**
     * Created lazily on first access. In the constructors that access comes after currentEffect is
     * set; reading it earlier would throw UninitializedPropertyAccessException from the lateinit
     * field.
     */
    private val myAdapter: MyAdapter by lazy { MyAdapter() }

    /**
     * Constructor for creating the view from code. It loads the SMART1 effect and throws a
     * NullPointerException through !! if the controller returns null. It then inflates the layout
     * and wires the list, the menu and the close button.
     */
    constructor(context: Context) : super(context) {
        val effect = AudioEffectParamController.getInstance()
            .extractTestParam(AudioEffectStyleEnum.SMART, AudioEffectEQEnum.SMART1)
        currentEffect = effect!!
        viewBinding = LayoutSmartAdjustBinding.inflate(LayoutInflater.from(context), this, true)
        // A vertical list, not reversed, with one row per parameter.
        viewBinding.effectRv.setLayoutManager(LinearLayoutManager(viewBinding.effectRv.context, LinearLayout.VERTICAL, false))
        viewBinding.effectRv.setAdapter(myAdapter)
        // onItemSelected maps menu positions 0 to 15 to enum codes 100 to 115. Reordering these
        // labels therefore changes which enum each label selects.
        viewBinding.subMenu.setAdapter(
            ArrayAdapter<Any?>(
                getContext(),
                android.R.layout.simple_list_item_1,
                listOf(
                    "快速中高音",
                    "快速中低音",
                    "较快高音",
                    "较快中高音",
                    "较快中音",
                    "较快中低音",
                    "中速高音",
                    "中速中高音",
                    "中速中音",
                    "较慢高音",
                    "较慢中音",
                    "快速高音",
                    "快速中音",
                    "中速中低音",
                    "较慢中高音",
                    "较慢中低音"
                )
            )
        )
        viewBinding.subMenu.setOnItemSelectedListener(this)
        // Only hides the panel; currentEffect and params keep their values.
        viewBinding.ivClose.setOnClickListener({ v: View? -> setVisibility(GONE) })
    }

    /**
     * Constructor used when the view is inflated from XML; it does the same setup as the code-only
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val effect = AudioEffectParamController.getInstance()
            .extractTestParam(AudioEffectStyleEnum.SMART, AudioEffectEQEnum.SMART1)
        currentEffect = effect!!
        viewBinding = LayoutSmartAdjustBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.effectRv.setLayoutManager(LinearLayoutManager(viewBinding.effectRv.context, LinearLayout.VERTICAL, false))
        viewBinding.effectRv.setAdapter(myAdapter)
        viewBinding.subMenu.setAdapter(
            ArrayAdapter<Any?>(
                getContext(),
                android.R.layout.simple_list_item_1,
                listOf(
                    "快速中高音",
                    "快速中低音",
                    "较快高音",
                    "较快中高音",
                    "较快中音",
                    "较快中低音",
                    "中速高音",
                    "中速中高音",
                    "中速中音",
                    "较慢高音",
                    "较慢中音",
                    "快速高音",
                    "快速中音",
                    "中速中低音",
                    "较慢中高音",
                    "较慢中低音"
                )
            )
        )
        viewBinding.subMenu.setOnItemSelectedListener(this)
        viewBinding.ivClose.setOnClickListener({ v: View? -> setVisibility(GONE) })
    }

    /**
     * Constructor that also takes a default style attribute; it does the same setup as the others.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val effect = AudioEffectParamController.getInstance()
            .extractTestParam(AudioEffectStyleEnum.SMART, AudioEffectEQEnum.SMART1)
        currentEffect = effect!!
        viewBinding = LayoutSmartAdjustBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.effectRv.setLayoutManager(LinearLayoutManager(viewBinding.effectRv.context, LinearLayout.VERTICAL, false))
        viewBinding.effectRv.setAdapter(myAdapter)
        viewBinding.subMenu.setAdapter(
            ArrayAdapter<Any?>(
                getContext(),
                android.R.layout.simple_list_item_1,
                listOf(
                    "快速中高音",
                    "快速中低音",
                    "较快高音",
                    "较快中高音",
                    "较快中音",
                    "较快中低音",
                    "中速高音",
                    "中速中高音",
                    "中速中音",
                    "较慢高音",
                    "较慢中音",
                    "快速高音",
                    "快速中音",
                    "中速中低音",
                    "较慢中高音",
                    "较慢中低音"
                )
            )
        )
        viewBinding.subMenu.setOnItemSelectedListener(this)
        viewBinding.ivClose.setOnClickListener({ v: View? -> setVisibility(GONE) })
    }

    /**
     * Loads the effect for the picked entry. The position is offset by 100 before the enum lookup,
     * so position 0 asks for getEnum(100) and position 15 for getEnum(115). It throws through !!
     * if no effect comes back. The cast throws unless this view's context is a PreviewActivity.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val effect = AudioEffectParamController.getInstance()
            .extractTestParam(AudioEffectStyleEnum.SMART, AudioEffectEQEnum.getEnum(100 + position))
        currentEffect = effect!!
        // params is rebuilt from the new effect before the notify; otherwise the rows would redraw
        // the old effect's values.
        myAdapter.effectToList()
        myAdapter.notifyDataSetChanged()
        (context as PreviewActivity).setEffect(currentEffect)
    }

    /**
     * Nothing changes here; the last loaded effect stays active.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Adapter over a flat list of the effect's parameters, one row each. Its holders write back
     * into the outer currentEffect through listToAudioEffect.
     */
    inner class MyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
        /**
         * Fixed layout of 46 entries: 0 to 6 reverb, 7 to 13 compressor, 14 to 43 ten EQ bands as
         * freq, width and gain triples, 44 high cut, 45 low cut.
         */
        val params = mutableListOf<EffectParam>()

        init {
            // Fills params at creation, so the first layout pass already sees all 46 rows.
            effectToList()
        }

        // Writes the list values back into the current effect, by list index.
        private fun listToAudioEffect() {
            // Reads params by fixed index, so it needs all 46 entries in the order effectToList
            // builds them. Integer fields are truncated with toInt; for example, 12.9 becomes 12.
            currentEffect.reverbParam.reverberance = params[0].value.toInt()
            currentEffect.reverbParam.damping = params[1].value.toInt()
            currentEffect.reverbParam.roomScale = params[2].value.toInt()
            currentEffect.reverbParam.preDelay = params[3].value.toInt()
            currentEffect.reverbParam.wetGain = params[4].value.toInt()
            currentEffect.reverbParam.stereoDepth = params[5].value.toInt()
            currentEffect.reverbParam.dryWetMix = params[6].value.toInt()
            // The compressor time and ratio fields take the float as is, so fractions set through
            // the divide-by-10000 scale are kept.
            currentEffect.compressorParam.attacktime = params[7].value
            currentEffect.compressorParam.decaytime = params[8].value
            currentEffect.compressorParam.threshold = params[9].value.toInt()
            currentEffect.compressorParam.ratio = params[10].value
            currentEffect.compressorParam.expansion_threshold = params[11].value.toInt()
            currentEffect.compressorParam.expansion_ratio = params[12].value
            currentEffect.compressorParam.gain = params[13].value.toInt()
            // Band k uses indices 14 + 3k, 15 + 3k and 16 + 3k; for k = 2 those are params 20, 21
            // and 22.
            currentEffect.smartEQParam.frequencies[0] = params[14].value.toInt()
            currentEffect.smartEQParam.bandwidths[0] = params[15].value
            currentEffect.smartEQParam.gains[0] = params[16].value.toInt()
            currentEffect.smartEQParam.frequencies[1] = params[17].value.toInt()
            currentEffect.smartEQParam.bandwidths[1] = params[18].value
            currentEffect.smartEQParam.gains[1] = params[19].value.toInt()
            currentEffect.smartEQParam.frequencies[2] = params[20].value.toInt()
            currentEffect.smartEQParam.bandwidths[2] = params[21].value
            currentEffect.smartEQParam.gains[2] = params[22].value.toInt()
            currentEffect.smartEQParam.frequencies[3] = params[23].value.toInt()
            currentEffect.smartEQParam.bandwidths[3] = params[24].value
            currentEffect.smartEQParam.gains[3] = params[25].value.toInt()
            currentEffect.smartEQParam.frequencies[4] = params[26].value.toInt()
            currentEffect.smartEQParam.bandwidths[4] = params[27].value
            currentEffect.smartEQParam.gains[4] = params[28].value.toInt()
            currentEffect.smartEQParam.frequencies[5] = params[29].value.toInt()
            currentEffect.smartEQParam.bandwidths[5] = params[30].value
            currentEffect.smartEQParam.gains[5] = params[31].value.toInt()
            currentEffect.smartEQParam.frequencies[6] = params[32].value.toInt()
            currentEffect.smartEQParam.bandwidths[6] = params[33].value
            currentEffect.smartEQParam.gains[6] = params[34].value.toInt()
            currentEffect.smartEQParam.frequencies[7] = params[35].value.toInt()
            currentEffect.smartEQParam.bandwidths[7] = params[36].value
            currentEffect.smartEQParam.gains[7] = params[37].value.toInt()
            currentEffect.smartEQParam.frequencies[8] = params[38].value.toInt()
            currentEffect.smartEQParam.bandwidths[8] = params[39].value
            currentEffect.smartEQParam.gains[8] = params[40].value.toInt()
            currentEffect.smartEQParam.frequencies[9] = params[41].value.toInt()
            currentEffect.smartEQParam.bandwidths[9] = params[42].value
            currentEffect.smartEQParam.gains[9] = params[43].value.toInt()
            // The last two entries are the two cut frequencies.
            currentEffect.smartEQParam.highCutFrequency = params[44].value.toInt()
            currentEffect.smartEQParam.lowCutFrequency = params[45].value.toInt()
        }

        /**
         * Clears params and refills it from currentEffect in the same index order that
         * listToAudioEffect reads. The names serve only as row labels and play no part in the
         * mapping.
         */
        fun effectToList() {
            params.clear()
            params.add(EffectParam("reverber", currentEffect.reverbParam.reverberance.toFloat()))
            params.add(EffectParam("damping", currentEffect.reverbParam.damping.toFloat()))
            params.add(EffectParam("roomScale", currentEffect.reverbParam.roomScale.toFloat()))
            params.add(EffectParam("preDelay", currentEffect.reverbParam.preDelay.toFloat()))
            params.add(EffectParam("wetGain", currentEffect.reverbParam.wetGain.toFloat()))
            params.add(EffectParam("stereoDepth", currentEffect.reverbParam.stereoDepth.toFloat()))
            params.add(EffectParam("dryWetMix", currentEffect.reverbParam.dryWetMix.toFloat()))
            params.add(EffectParam("attacktime", currentEffect.compressorParam.attacktime.toFloat()))
            params.add(EffectParam("decaytime", currentEffect.compressorParam.decaytime.toFloat()))
            params.add(EffectParam("threshold", currentEffect.compressorParam.threshold.toFloat()))
            params.add(EffectParam("ratio", currentEffect.compressorParam.ratio.toFloat()))
            params.add(EffectParam("expansion", currentEffect.compressorParam.expansion_threshold.toFloat()))
            params.add(EffectParam("exp_ratio", currentEffect.compressorParam.expansion_ratio.toFloat()))
            params.add(EffectParam("gain", currentEffect.compressorParam.gain.toFloat()))
            params.add(EffectParam("freq1", currentEffect.smartEQParam.frequencies[0].toFloat()))
            params.add(EffectParam("width1", currentEffect.smartEQParam.bandwidths[0].toFloat()))
            params.add(EffectParam("gain1", currentEffect.smartEQParam.gains[0].toFloat()))
            params.add(EffectParam("freq2", currentEffect.smartEQParam.frequencies[1].toFloat()))
            params.add(EffectParam("width2", currentEffect.smartEQParam.bandwidths[1].toFloat()))
            params.add(EffectParam("gain2", currentEffect.smartEQParam.gains[1].toFloat()))
            params.add(EffectParam("freq3", currentEffect.smartEQParam.frequencies[2].toFloat()))
            params.add(EffectParam("width3", currentEffect.smartEQParam.bandwidths[2].toFloat()))
            params.add(EffectParam("gain3", currentEffect.smartEQParam.gains[2].toFloat()))
            params.add(EffectParam("freq4", currentEffect.smartEQParam.frequencies[3].toFloat()))
            params.add(EffectParam("width4", currentEffect.smartEQParam.bandwidths[3].toFloat()))
            params.add(EffectParam("gain4", currentEffect.smartEQParam.gains[3].toFloat()))
            params.add(EffectParam("freq5", currentEffect.smartEQParam.frequencies[4].toFloat()))
            params.add(EffectParam("width5", currentEffect.smartEQParam.bandwidths[4].toFloat()))
            params.add(EffectParam("gain15", currentEffect.smartEQParam.gains[4].toFloat()))
            params.add(EffectParam("freq6", currentEffect.smartEQParam.frequencies[5].toFloat()))
            params.add(EffectParam("width6", currentEffect.smartEQParam.bandwidths[5].toFloat()))
            params.add(EffectParam("gain6", currentEffect.smartEQParam.gains[5].toFloat()))
            params.add(EffectParam("freq7", currentEffect.smartEQParam.frequencies[6].toFloat()))
            params.add(EffectParam("width7", currentEffect.smartEQParam.bandwidths[6].toFloat()))
            params.add(EffectParam("gain7", currentEffect.smartEQParam.gains[6].toFloat()))
            params.add(EffectParam("freq8", currentEffect.smartEQParam.frequencies[7].toFloat()))
            params.add(EffectParam("width8", currentEffect.smartEQParam.bandwidths[7].toFloat()))
            params.add(EffectParam("gain8", currentEffect.smartEQParam.gains[7].toFloat()))
            params.add(EffectParam("freq9", currentEffect.smartEQParam.frequencies[8].toFloat()))
            params.add(EffectParam("width9", currentEffect.smartEQParam.bandwidths[8].toFloat()))
            params.add(EffectParam("gain9", currentEffect.smartEQParam.gains[8].toFloat()))
            params.add(EffectParam("freq10", currentEffect.smartEQParam.frequencies[9].toFloat()))
            params.add(EffectParam("width10", currentEffect.smartEQParam.bandwidths[9].toFloat()))
            params.add(EffectParam("gain10", currentEffect.smartEQParam.gains[9].toFloat()))
            params.add(EffectParam("highCutF", currentEffect.smartEQParam.highCutFrequency.toFloat()))
            params.add(EffectParam("lowCutF", currentEffect.smartEQParam.lowCutFrequency.toFloat()))
        }

        /**
         * Equals 46 after each effectToList call, since that method clears the list and then adds
         * a fixed count.
         */
        override fun getItemCount(): Int {
            return params.size
        }

        /**
         * The cast holds because onCreateViewHolder only creates EffectHolder rows.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as EffectHolder).bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            return EffectHolder(EffectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        /**
         * Row for one parameter: a name label, a seek bar and a value text.
         */
        inner class EffectHolder(val binding: EffectItemBinding) :
            RecyclerView.ViewHolder(binding.getRoot()) {
            /**
             * Copies the whole list into currentEffect, not only the changed entry. It then hands
             * the effect to the PreviewActivity that hosts this view.
             */
            fun updateEffect() {
                listToAudioEffect()
                (getContext() as PreviewActivity).setEffect(currentEffect)
            }

            // Sets the seek bar range and scale for the parameter at the given list index.
            fun updateValue(position: Int, value: Float) {
                // Each case turns a stored value into progress. Widths are stored times 10, so 2.5
                // becomes 25 on a 0 to 100 bar. Positions 7 and 8 are stored times 10000, so
                // 0.0125 becomes 125. All other values are truncated directly. The cases together
                // cover every index from 0 to 45.
                when (position) {
                    0, 1, 2, 3, 5, 6 -> {
                        binding.sbValue.setMax(100)
                        binding.sbValue.setMin(0)
                        // setProgress clamps a value outside min and max to the bar's limits,
                        // while the text still shows the real value.
                        binding.sbValue.setProgress(value.toInt())
                        binding.tvValue.setText(value.toString())
                    }
                    // Range -50 to 50 for the compressor threshold (9) and expansion threshold
                    // (11).
                    11, 9 -> {
                        binding.sbValue.setMax(50)
                        binding.sbValue.setMin(-50)
                        binding.sbValue.setProgress(value.toInt())
                        binding.tvValue.setText(value.toString())
                    }
                    // Attack and decay times use a 0 to 10000 bar, so steps of 0.0001 can be set.
                    8, 7 -> {
                        binding.sbValue.setMax(10000)
                        binding.sbValue.setMin(0)
                        binding.sbValue.setProgress((10000f * value).toInt())
                        binding.tvValue.setText(value.toString())
                    }
                    // Whole steps only. Progress is the truncated value, and onStopTrackingTouch
                    // stores progress unscaled, so a fraction such as 2.5 comes back as 2.0 after
                    // a drag.
                    4, 10, 12, 13 -> {
                        binding.sbValue.setMax(10)
                        binding.sbValue.setMin(0)
                        binding.sbValue.setProgress(value.toInt())
                        binding.tvValue.setText(value.toString())
                    }
                    // Band widths; the bar runs 0 to 100 and stands for 0.0 to 10.0 in steps of
                    // 0.1.
                    15, 18, 21, 24, 27, 30, 33, 36, 39, 42 -> {
                        binding.sbValue.setMax(100)
                        binding.sbValue.setMin(0)
                        binding.sbValue.setProgress((10 * value).toInt())
                        binding.tvValue.setText(value.toString())
                    }
                    // Band gains in whole steps from -10 to 10.
                    16, 19, 22, 25, 28, 31, 34, 37, 40, 43 -> {
                        binding.sbValue.setMax(10)
                        binding.sbValue.setMin(-10)
                        binding.sbValue.setProgress(value.toInt())
                        binding.tvValue.setText(value.toString())
                    }
                    // The band frequencies (14 + 3k) and the high cut share a 0 to 20000 bar.
                    44, 38, 35, 29, 26, 17, 20, 41, 14, 23, 32 -> {
                        binding.sbValue.setMax(20000)
                        binding.sbValue.setMin(0)
                        binding.sbValue.setProgress(value.toInt())
                        binding.tvValue.setText(value.toString())
                    }
                    // The low cut alone uses a 0 to 2000 bar.
                    45 -> {
                        binding.sbValue.setMax(2000)
                        binding.sbValue.setMin(0)
                        binding.sbValue.setProgress(value.toInt())
                        binding.tvValue.setText(value.toString())
                    }
                }
            }

            /**
             * Sets the label and bar for params[position]. It replaces any listener left from an
             * earlier bind, because rows are recycled.
             */
            fun bind(position: Int) {
                val param = params[position]
                binding.tvName.setText(param.name)
                updateValue(position, param.value)
                binding.sbValue.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    // Left empty, so dragging changes nothing until the touch ends. The
                    // setProgress calls in updateValue also arrive here and do nothing.
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    // Reverses updateValue's scaling: widths are divided by 10 (25 gives 2.5),
                    // positions 7 and 8 by 10000 (125 gives 0.0125), and all others are taken as
                    // is. The order matters because updateEffect reads params, so the value must
                    // be stored first.
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        val result = when (position) {
                            15, 24, 42, 36, 33, 21, 30, 27, 39, 18 -> {
                                seekBar.getProgress().toFloat() / 10
                            }
                            7, 8 -> {
                                seekBar.getProgress().toFloat() / 10000
                            }
                            else -> {
                                seekBar.getProgress().toFloat()
                            }
                        }
                        params[position].value = result
                        // Redraws the text and sets progress again from the converted value.
                        updateValue(position, result)
                        updateEffect()
                    }
                })
            }
        }
    }

    /**
     * Mutable name and value pair used as one list row. Equality compares both fields.
     */
    class EffectParam(val name: String, var value: Float) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is EffectParam) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (value != other.value) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // value is a var and feeds the hash, so changing it alters hashCode for an instance
            // already held in a hash-based collection.
            return name.hashCode() * 31 + value.hashCode()
        }

        override fun toString(): String {
            return "Item(name=$name, value=$value)"
        }
    }
}
