# Packs the manifest and res/ with aapt at R.java's ids; unpacks androidx.test:monitor's classes for the tests.
# Usage: bash pack.sh ANDROID_ALL_JAR MONITOR_AAR (Maven passes both).
set -e
mkdir -p target/ids/values target/monitor
awk 'BEGIN{print "<resources>"} /class .* \{/{t=$5} / = 0x/{sub(/;/,"",$6); print "<public type=\""t"\" name=\""$4"\" id=\""$6"\"/>"} END{print "</resources>"}' \
  src/main/java/com/brarora/buyer/R.java > target/ids/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/ids --auto-add-overlay -I "$1" -F target/resources.ap_
unzip -oq "$2" classes.jar -d target/monitor
