#!/usr/bin/env bash
# Android build step for a plain Maven build without the Android SDK.
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# wrote target/aar/main.list and target/aar/test.list (resolved .aar files).
#
#  1. unpacks every AAR into target/aar/NNN-name/ and its classes.jar (+ libs/*.jar)
#     into target/classes (test-only AARs: target/test-classes), so javac, surefire
#     and Robolectric see them;
#  2. makes the AARs' resources (written for aapt2) acceptable to Debian's aapt v1;
#  3. runs aapt: R.java for the app package (copied for every library package that has
#     resources) and the binary resources target/resources.ap_;
#  4. writes com/android/tools/test_config.properties for Robolectric.
#
# usage: android-prep.sh BASEDIR BUILD_DIR [AAPT] [FRAMEWORK_RES_APK]
set -euo pipefail

BASEDIR=$1
BUILD=$2
AAPT=${3:-aapt}
FRAMEWORK_RES=${4:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
AARS=$BUILD/aar
WORK=$BUILD/aapt
GEN=$BUILD/generated-sources/r
CLASSES=$BUILD/classes
TEST_CLASSES=$BUILD/test-classes

command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

manifest_package() { sed -n -E 's/.*[[:space:]]package="([^"]+)".*/\1/p' "$1" | head -n 1; }
APP_PACKAGE=$(manifest_package "$MANIFEST")

extract() { # zip dest
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# ---------------------------------------------------------------- 1. unpack AARs
rm -rf "$AARS"/[0-9]*
MAIN_RES=()      # -S args, in dependency order (dependents first)
EXTRA_PKGS=()
i=0
for kind in main test; do
  list=$AARS/$kind.list
  [ -s "$list" ] || continue
  if [ "$kind" = test ]; then dest=$TEST_CLASSES; else dest=$CLASSES; fi
  IFS=: read -r -a files < <(tr -d "\n" < "$list"; echo)
  for aar in "${files[@]}"; do
    [ -n "$aar" ] || continue
    i=$((i + 1))
    dir=$AARS/$(printf '%03d' "$i")-$(basename "$aar" .aar)
    extract "$aar" "$dir"
    if [ -f "$dir/classes.jar" ]; then extract "$dir/classes.jar" "$dest"; fi
    for j in "$dir"/libs/*.jar; do if [ -f "$j" ]; then extract "$j" "$dest"; fi; done
    if [ "$kind" = main ]; then
      if [ -d "$dir/res" ]; then MAIN_RES+=(-S "$dir/res"); fi
      pkg=$(manifest_package "$dir/AndroidManifest.xml")
      if [ -s "$dir/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then EXTRA_PKGS+=("$pkg"); fi
    fi
  done
  # a module descriptor or jar manifest from a library must not land in our output dirs
  rm -f "$dest/module-info.class" "$dest/META-INF/MANIFEST.MF"
  find "$dest/META-INF" -path '*/versions/*/module-info.class' -delete 2>/dev/null || true
done

# ---------------------------------------------------------------- 2. aapt2 -> aapt v1
rm -rf "$WORK"; mkdir -p "$WORK/res" "$WORK/ids/values"
if [ -d "$APP_RES" ]; then cp -R "$APP_RES"/. "$WORK/res/"; fi

# aapt v1 knows no 'navigation' resource type: compile nav graphs as 'xml' and add an
# R.navigation class with the same ids afterwards (NavInflater only calls getXml()).
NAV_NAMES=()
for d in "$WORK"/res/navigation*; do
  [ -d "$d" ] || continue
  q=${d##*/navigation}
  mkdir -p "$WORK/res/xml$q"
  for f in "$d"/*.xml; do
    n=$(basename "$f" .xml)
    [ -e "$WORK/res/xml$q/$n.xml" ] && { echo "android-prep: navigation$q/$n.xml clashes with xml$q/$n.xml" >&2; exit 1; }
    mv "$f" "$WORK/res/xml$q/"
    NAV_NAMES+=("$n")
  done
  rmdir "$d"
done
{ grep -rlE '@\+?navigation/' "$WORK/res" 2>/dev/null || true; } | xargs -r sed -i -E 's#@(\+?)navigation/#@\1xml/#g'

RES_DIRS=("$WORK/res")
for ((k = 1; k < ${#MAIN_RES[@]}; k += 2)); do RES_DIRS+=("${MAIN_RES[k]}"); done

# values written by aapt2: <id name=".."/> and re-declared formats of android: attributes
for r in "${RES_DIRS[@]}"; do
  find "$r" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
done

# inline resources (<aapt:attr name="android:drawable">...</aapt:attr>) -> separate files
INLINE_PL='
use strict; use warnings;
for my $f (@ARGV) {
  open(my $in, "<", $f) or die "$f: $!"; my $s = do { local $/; <$in> }; close $in;
  my ($resdir, $dirname, $base) = $f =~ m{^(.*)/([^/]+)/([^/]+)\.xml$} or next;
  my ($qual) = $dirname =~ /^[a-z]+(-.*)?$/; $qual = "" unless defined $qual;
  my ($rootattrs) = $s =~ /<[A-Za-z][\w:.-]*([^>]*)>/s;
  my %ns; while ($rootattrs =~ /(xmlns:[\w.-]+)\s*=\s*"([^"]*)"/g) { $ns{$1} = $2 unless $1 eq "xmlns:aapt"; }
  my $n = 0;
  my $re = qr{(<[A-Za-z][\w:.-]*(?:\s+[\w:.-]+\s*=\s*"[^"]*")*)(\s*)>((?:\s|<!--.*?-->)*)<aapt:attr\s+name="([^"]+)"\s*>((?:(?!<aapt:attr\b).)*?)</aapt:attr>}s;
  while ($s =~ $re) {
    my ($tag, $sp, $lead, $attr, $body) = ($1, $2, $3, $4, $5);
    my ($root) = $body =~ /<([A-Za-z][\w:.-]*)/;
    my $type = $root =~ /^(objectAnimator|animator|set|propertyValuesHolder)$/ ? "animator"
             : $root =~ /Interpolator$/ ? "interpolator"
             : $root eq "gradient" ? "color" : "drawable";
    my $name = $base . "__" . $n++;
    my $decl = join "", map { " $_=\"$ns{$_}\"" } grep { $body !~ /\Q$_\E\s*=/ } sort keys %ns;
    $body =~ s{<([A-Za-z][\w:.-]*)}{<$1$decl};
    mkdir "$resdir/$type$qual";
    open(my $out, ">", "$resdir/$type$qual/$name.xml") or die "$name: $!";
    print $out "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n$body\n"; close $out;
    $s =~ s{$re}{$tag $attr="\@$type/$name"$sp>$lead}s;
  }
  open(my $o, ">", $f) or die; print $o $s; close $o;
}'
mapfile -t INLINE < <(grep -rl --include='*.xml' '<aapt:attr' "${RES_DIRS[@]}" 2>/dev/null || true)
[ ${#INLINE[@]} -eq 0 ] || perl -e "$INLINE_PL" "${INLINE[@]}"

# aapt2 accepts @id/x before (or without) any @+id/x; aapt v1 does not: declare them all
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${RES_DIRS[@]}" 2>/dev/null | sed -E 's#^@\+?id/##' | sort -u \
    | sed -E 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$WORK/ids/values/ids.xml"

# ---------------------------------------------------------------- 3. aapt
ASSET_ARGS=(); if [ -d "$APP_ASSETS" ]; then ASSET_ARGS=(-A "$APP_ASSETS"); fi
rm -rf "$WORK/gen"; mkdir -p "$WORK/gen"
CMD=("$AAPT" package -f -m --auto-add-overlay
     -M "$MANIFEST" -I "$FRAMEWORK_RES"
     -S "$WORK/res" -S "$WORK/ids" "${MAIN_RES[@]}" "${ASSET_ARGS[@]}"
     -J "$WORK/gen" -F "$BUILD/resources.ap_")
printf '%q ' "${CMD[@]}" > "$WORK/aapt-command.txt"; echo >> "$WORK/aapt-command.txt"
"${CMD[@]}"
APP_R=$WORK/gen/$(echo "$APP_PACKAGE" | tr . /)/R.java

# R.navigation: same ids as the R.xml entries the nav graphs were compiled as
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  block="    public static final class navigation {"
  for n in $(printf '%s\n' "${NAV_NAMES[@]}" | sort -u); do
    val=$(awk '/public static final class xml \{/{f=1} f && /^    \}/{f=0} f' "$APP_R" \
          | sed -n -E "s/.*public static final int $n=(0x[0-9a-fA-F]+);.*/\1/p")
    block+=$'\n'"        public static final int $n=$val;"
  done
  block+=$'\n''    }'
  [ "$(tail -n 1 "$APP_R")" = "}" ] || { echo "android-prep: unexpected end of $APP_R" >&2; exit 1; }
  { sed '$d' "$APP_R"; printf '%s\n}\n' "$block"; } > "$APP_R.tmp" && mv "$APP_R.tmp" "$APP_R"
fi

# R for every library package with resources, so library code finds its own R class.
# Same content as 'aapt --extra-packages a:b:c' (identical files but for the package
# line), but 0.1 s instead of about 4 s for 28 packages.
for pkg in $(printf '%s\n' "${EXTRA_PKGS[@]}" | sort -u); do
  d=$WORK/gen/$(echo "$pkg" | tr . /); mkdir -p "$d"
  sed "s/^package $APP_PACKAGE;/package $pkg;/" "$APP_R" > "$d/R.java"
done

# copy into the source root only what changed, so javac is not rerun needlessly
mkdir -p "$GEN"
(cd "$WORK/gen" && find . -name '*.java') | while IFS= read -r f; do
  if ! cmp -s "$WORK/gen/$f" "$GEN/$f"; then mkdir -p "$(dirname "$GEN/$f")"; cp "$WORK/gen/$f" "$GEN/$f"; fi
done
(cd "$GEN" && find . -name '*.java') | while IFS= read -r f; do
  if [ ! -f "$WORK/gen/$f" ]; then rm -f "$GEN/$f"; fi
done

# ---------------------------------------------------------------- 4. Robolectric
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$BUILD/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PACKAGE
EOF

echo "android-prep: $i AARs, R for $APP_PACKAGE + ${#EXTRA_PKGS[@]} library packages, $BUILD/resources.ap_"
