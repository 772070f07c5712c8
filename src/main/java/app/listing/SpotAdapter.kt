/*
 * Shows spots in a RecyclerView, each as a card coloured by the spot's status, with an icon for
 * its type, its title and a secondary line chosen by displayMode. onCreateViewHolder inflates
 * spot_item, and the holder looks up its views once. onBindViewHolder fills those views from spots
 * and attaches a SpotItemClickListener holding this adapter and the spot. displayMode and spots
 * are plain vars, so assigning them does not redraw any row by itself.
 */
package app.listing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.DistanceCalculator
import com.bralato.ikuzo.R
import com.bralato.ikuzo.model.IkSpot
import com.bralato.ikuzo.model.IkStatus
import com.bralato.ikuzo.model.IkType
import java.text.SimpleDateFormat
import java.util.Locale

class SpotAdapter(
    var displayMode: Int,
    var spots: List<IkSpot>,
    val delegate: SpotClickListener,
    val context: Context,
) : RecyclerView.Adapter<SpotAdapter.SpotViewHolder>() {

    /**
     * Each lookup is asserted non-null, so a spot_item layout missing one of these ids fails as
     * soon as the holder is created.
     */
    class SpotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val spotLayout: LinearLayout = itemView.findViewById(R.id.spot_ll)!!
        val cardView: CardView = itemView.findViewById(R.id.spot_cv)!!
        val iconView: ImageView = itemView.findViewById(R.id.spot_iv)!!
        val nameView: TextView = itemView.findViewById(R.id.spot_name_tv)!!
        val descriptionView: TextView = itemView.findViewById(R.id.spot_description_tv)!!
    }

    override fun getItemCount(): Int = spots.size

    override fun onBindViewHolder(holder: SpotViewHolder, position: Int) {
        val spot = spots[position]
        val type = spot.type
        // A missing type is looked up as an empty string and a missing status as "b", so every row
        // still gets an icon and a colour.
        val iType = IkType.getFor(type ?: "")
        val status = spot.status
        val iStatus = IkStatus.getFor(status ?: "b")
        holder.nameView.text = spot.title
        holder.cardView.setCardBackgroundColor(
            context.getColorStateList(iStatus.getColor())
        )
        val icon = ContextCompat.getDrawable(context, iType.getIcon())
        holder.iconView.setImageDrawable(icon)
        // Mode 1 shows the creation date, 2 the update date and 4 the moment's date, each
        // formatted as in "Mar 5" in an English locale. Mode 3 shows a distance. Any other mode,
        // or a missing date, leaves the line empty.
        val description: String = when (displayMode) {
            2 -> {
                val updatedOn = spot.updatedOn
                if (updatedOn != null) {
                    SimpleDateFormat("MMM d", Locale.getDefault()).format(updatedOn)
                } else ""
            }

            4 -> {
                val moment = spot.moment

                val until = moment?.date
                if (until != null) {
                    SimpleDateFormat("MMM d", Locale.getDefault()).format(until)
                } else ""
            }

            1 -> {
                val createdOn = spot.createdOn
                if (createdOn != null) {
                    SimpleDateFormat("MMM d", Locale.getDefault()).format(createdOn)
                } else ""
            }

            3 -> {
                // The shared DistanceCalculator is created here on first use if nothing else has set
                // it.
                if (DistanceCalculator.instance == null) {
                    DistanceCalculator.instance = DistanceCalculator()
                }
                val locationService = DistanceCalculator.instance
                // The result of distanceToSpot is divided by 1000 before the km suffix is added. A
                // negative result gives an empty line.
                val distance = locationService.distanceToSpot(spot.gps) / 1000.0
                if (distance < 0) {
                    ""
                } else if (distance % 1 == 0.0) {
                    // Entier
                    String.format(Locale.getDefault(), "%.0f km", distance)
                } else {
                    // Décimal
                    String.format(Locale.getDefault(), "%.2f km", distance)
                }
            }

            else -> ""
        }
        holder.descriptionView.text = description
        // A new listener is attached on each bind, so a recycled row always refers to the spot it
        // currently shows.
        holder.spotLayout.setOnClickListener(SpotItemClickListener(this, spot, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpotViewHolder {
        // Inflating with attachToRoot set to false lets the RecyclerView add the row itself while
        // still applying the parent's layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.spot_item, parent, false)
        return SpotViewHolder(view)
    }

}
